/*
 * Connects an in-app billing helper to a Unity scene. InitIAP builds a purchase verifier and the
 * billing helper with this object as their listeners. Pay starts a purchase for a SKU, and the
 * callbacks log results and forward them to the Unity object GoogleIAP through CallUnity. A
 * purchase reaches Unity as JavaCallConsumePurchase only when verification reports state 0.
 * Cancel, failure and error send JavaCallPayCanceled or JavaCallPayFailed, and a failure with code
 * 7 starts consuming the owned purchase of the SKU last passed to Pay, if one exists. The helper
 * fields and appContext stay null until InitIAP runs, so Pay, hasBuyInApp and QueryPurchases need
 * it to run first.
 */
package com.lorlemex;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.yifants.sdk.purchase.GoogleBillingUtil;
import com.yifants.sdk.purchase.GooglePurchase;
import com.yifants.sdk.purchase.VerifyPurchaseUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PurchaseActivity implements GoogleBillingUtil.OnStartSetupFinishedListener,
        GoogleBillingUtil.OnQueryFinishedListener,
        GoogleBillingUtil.OnConsumeFinishedListener,
        GoogleBillingUtil.OnQueryUnConsumeOrderListener,
        VerifyPurchaseUtil.OnVerifyPurchaseListener,
        GoogleBillingUtil.OnQueryHistoryQurchaseListener {
	public static void TestFun()
	{
		System.out.println("PurchaseActivity::TestFun()");
	}
	/**
	 * Shared instance created when the class loads.
	 */
	public static PurchaseActivity Instance = new PurchaseActivity();

	Context appContext;
	boolean debugAble = true;//sdk控制台输出测试日志，如果不需要将其改为false
	boolean mAutoConsumeEnabled = true;//true:inapp自动消耗
    boolean autoVerifyAble = true;//true：交由verifyPurchaseUtil自动验证；false：在购买回调中手动调用验证

	GoogleBillingUtil googleBillingUtil = null;
	VerifyPurchaseUtil verifyPurchaseUtil = null;

	/**
	 * Builds the verifier first because the billing helper takes it for auto-verification; with
	 * autoVerifyAble false the helper gets null instead and the purchase callbacks do the
	 * verifying. Every listener is this object except the purchase listener, which is
	 * onPurchaseFinishedListener. purchaseIDList is passed unchanged as the in-app SKU list.
	 */
	private void InitIAP(Context mAppctx,String[] purchaseIDList,boolean bShowLog) {
		debugAble = bShowLog;//是否输出日志
		appContext = mAppctx;

		String[] inAppSKUS = purchaseIDList;

		if (debugAble)
			System.out.println("PurchaseActivity::[initSDK] 初始化");
		verifyPurchaseUtil = VerifyPurchaseUtil.getInstance()// 订单检测管理类，初始化订单验证器
				.setMaxVerifyTime(12)//设置未知支付最大验证时间（小时）
				.setOnVerifyPurchaseListener(this)
				.build(mAppctx);
		googleBillingUtil = GoogleBillingUtil
				.getInstance()// 构造者模式
				.setDebugAble(debugAble)// 是否允许在logcat打印日志
				.setAutoConsumeAsync(mAutoConsumeEnabled)// 是否每次inapp购买成功后都自动消耗
				.setAutoVerifyPurchase(autoVerifyAble ?verifyPurchaseUtil : null)// 交由verifyPurchaseUtil处理订单校验
				.setInAppSKUS(inAppSKUS)// 设置需要查询的inapp 商品id
				.setOnStartSetupFinishedListener(this)
				.setOnQueryFinishedListener(this)
				.setOnQueryUnConsumeOrderListener(this)
				.setOnPurchaseFinishedListener(onPurchaseFinishedListener)
				.setOnConsumeFinishedListener(this)
				.setOnQueryHistoryQurchaseListener(this)
				.build(mAppctx);
	}

	/**
	 * order_id is used as a SKU: it is stored for the code-7 recovery in onPurchaseFailed and then
	 * passed to purchaseInApp. appContext must be an Activity, or the cast throws
	 * ClassCastException.
	 */
	public void Pay(String order_id) {
		if (debugAble) {
			System.out.println("PurchaseActivity::[Pay] 发起支付"+order_id);
		}
		currentPaurchseSKU = order_id;
		// 发起购买操作
		googleBillingUtil.purchaseInApp((Activity) appContext, order_id);
	}

    /**
     * Holds the SKU of the most recent Pay call; only onPurchaseFailed reads it.
     */
    private String currentPaurchseSKU = "";
	// 购买回调
	GoogleBillingUtil.OnPurchaseFinishedListener onPurchaseFinishedListener = new GoogleBillingUtil.OnPurchaseFinishedListener() {

		// Nothing is sent to Unity here; success reaches Unity only through onVerifyFinish.
		@Override
		public void onPurchaseCompleted(int responseCode, Purchase purchase) {
			if (debugAble)
				System.out.println("PurchaseActivity::[onPurchaseSuccess] 购买成功 responseCode: " + responseCode);

            // verifyPurchaseUtil is handed to setAutoVerifyPurchase only when autoVerifyAble is
            // true, so when it is false this callback has to verify.
            if (!autoVerifyAble)
                verifyPurchaseUtil.verifyPurchase(responseCode, purchase);//交由verifyPurchaseUtil进行验证

			String sku = purchase.getSku();
			if (debugAble)
				System.out.println("PurchaseActivity::[onPurchaseSuccess]  purchase sku: " + sku);
        }

        // A pending purchase takes the same verification path as a completed one and sends nothing
        // to Unity.
        @Override
		public void onPurchasePending(int responseCode, Purchase purchase) {
			if (debugAble)
				System.out.println("PurchaseActivity::[onPurchaseCanceled] Purchase on Pending，等待用户完成购买");
            if (!autoVerifyAble)
                verifyPurchaseUtil.verifyPurchase(responseCode, purchase);//交由verifyPurchaseUtil进行验证
        }

		@Override
		public void onPurchaseCanceled() {
			if (debugAble)
				System.out.println("PurchaseActivity::[onPurchaseCanceled] 取消购买 ");
			CallUnity("GoogleIAP", "JavaCallPayCanceled", "");
		}

		@Override
		public void onPurchaseFailed(int responseCode) {
			if (debugAble) {
				System.out.println("PurchaseActivity::[onPurchaseFailed] 购买失败 responseCode: " + responseCode);
			}
			// The code goes to Unity as a decimal string before any recovery below, e.g. 7 becomes
			// "7".
			CallUnity("GoogleIAP", "JavaCallPayFailed", ""+responseCode);
			if (responseCode == 7) {//你已经拥有该inapp商品，但是之前没消耗，导致现在无法购买(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED)
				// The lookup uses the SKU from the last Pay, so recovery covers only that product;
				// with no matching owned purchase nothing is consumed.
				Purchase purchase = hasBuyInApp(currentPaurchseSKU);
				if (purchase != null) {
					if(debugAble)
						System.out.println("PurchaseActivity::你已经购买了本商品，开始自动消耗 ");
					googleBillingUtil.consumeAsync(purchase.getPurchaseToken());

				}
			}
		}
		
		@Override
		public void onPurchaseError(String errMsg) {
			if (debugAble) {
				System.out.println("PurchaseActivity::[onPurchaseError] 购买出现异常" + errMsg);
			}
			// errMsg is not forwarded, so Unity receives an empty parameter, unlike
			// onPurchaseFailed, which sends the code.
			CallUnity("GoogleIAP", "JavaCallPayFailed", "");
		}
	};

	/**
	 * Looks up the static UnitySendMessage(String, String, String) by reflection. Passing the
	 * Class object as the receiver is accepted because Method.invoke ignores the receiver of a
	 * static method. Each checked failure, such as the player class being absent, is caught and
	 * printed, so callers carry on with no message sent.
	 */
	void CallUnity(String obj, String method, String param)
	{
		try {
			Class<?> unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
			Method invoke = unityPlayer.getMethod("UnitySendMessage",String.class,String.class,String.class);
			invoke.invoke(unityPlayer, obj, method, param);
		}catch (IllegalAccessException e) {
			System.out.println("GoogleIAP::CallUnity(): illegal method not found");
		}catch (InvocationTargetException e) {
			// 反射调用时产生的异常,InvocationTargetException。
			System.out.println("GoogleIAP::CallUnity(): invoke method not found");
		}catch (NoSuchMethodException e) {
			// 找不到指定的方法而产生的异常,NoSuchMethodException
			System.out.println("GoogleIAP::CallUnity(): unitysendmessage method not found");
		}catch (ClassNotFoundException e) {
			System.out.println("GoogleIAP::CallUnity(): unityplayer class not found");
		}
	}


	// 检测是否拥有商品inapp
	private List<Purchase> inappPurchaseList;
	
	/**
	 * Returns the first owned in-app purchase whose SKU equals inappOrder exactly, or null when
	 * the query yields null, an empty list or no match. Each call overwrites inappPurchaseList
	 * with the fresh query result.
	 */
	private Purchase hasBuyInApp(String inappOrder) {
		inappPurchaseList = googleBillingUtil.queryPurchasesInApp();
		
		if (inappPurchaseList != null && inappPurchaseList.size() > 0) {
			for (Purchase purchase : inappPurchaseList) {
				if (inappOrder.equals(purchase.getSku())) {// 表示购买了
					return purchase;

				}
			}
		}
		return null;

	}

	/**
	 * The consume, query, history, unconsumed-order and setup callbacks below only log when
	 * debugAble is set; none of them sends anything to Unity.
	 */
	@Override
	public void onConsumeSuccess(String purchaseToken) {
		if (debugAble)
			System.out.println("PurchaseActivity::[onConsumeSuccess] inapp消耗成功");

	}

	@Override
	public void onConsumeFail(int responseCode, String errMsg) {
		if (debugAble)
			System.out.println("PurchaseActivity::[onConsumeFail] 消耗失败");

	}

	@Override
	public void onRepeatConsume(String purchaseToken) {
		if (debugAble)
			System.out.println("PurchaseActivity::[onRepeatConsume] 重复消耗");

	}

	@Override
	public void onQuerySuccess(String itemType, List<SkuDetails> inappList) {
		if (debugAble)
			System.out.println("PurchaseActivity::[onQuerySuccess] 查询商品详情成功");

		// A null list is skipped; each entry is logged as title, SKU and price.
		if (inappList != null) {
			for (SkuDetails skuDetail : inappList) {
				if (debugAble)
					System.out
							.println("PurchaseActivity::[onQuerySuccess]  sku: " + skuDetail.getTitle() + " - " + skuDetail.getSku() + " - " + skuDetail.getPrice());
			}

		}

	}

	@Override
	public void onQueryFail(int responseCode, String itemType, List<SkuDetails> inappList) {
		if (debugAble)
			System.out.println("PurchaseActivity::[onQueryFail] " + "查询商品详情失败" + "skuType: "
                   + itemType + "; responseCode: " + responseCode);

	}

	@Override
	public void onQueryError() {
		if (debugAble)
			System.out.println("PurchaseActivity::[onQueryError] 查询商品详情异常");

	}

	@Override
	public void onPurchaseHistoryResponse(String itemType,
			int responseCode, List<Purchase> purchaseList) {
		if (debugAble)
			System.out.println("PurchaseActivity::[onPurchaseHistoryResponse] 从google play server查询历史购买记录");
	}

	@Override
	public void onQueryUnConsumeSuccess(int responseCode,
			List<GooglePurchase> gpList) {
		if (debugAble)
			System.out.println("PurchaseActivity::[onQueryUnConsumeSuccess] 从our server中查询未消耗的商品，成功");

	}


	@Override
	public void onQueryUnConsumeFail(int responseCode,
			String errMsg) {
		if (debugAble)
			System.out.println("PurchaseActivity::[onQueryUnConsumeFail] 从our server中查询未消耗的商品，失败" + errMsg);

	}

	@Override
	public void onSetupSuccess() {
		if (debugAble)
			System.out.println("PurchaseActivity::[onSetupSuccess] sdk初始化成功");

	}

	@Override
	public void onSetupFail(int responseCode) {
		if (debugAble)
			System.out.println("PurchaseActivity::[onSetupFail] SDK初始化失败");

	}

	@Override
	public void onSetupError() {
		if (debugAble)
			System.out.println("PurchaseActivity::[onSetupError] SDK初始化中出现异常情况");

	}

	/**
	 * Only state 0 calls Unity, passing the product id as the JavaCallConsumePurchase parameter.
	 * Every other state, including 2, only logs, and any value other than -1, 0 or 2 lands in the
	 * last branch.
	 */
	@Override
	public void onVerifyFinish(GooglePurchase googlePurchase) {

		if (googlePurchase.getPurchaseState() == -1) {// 尚未验证
			if (debugAble)
				System.out.println("PurchaseActivity::[onVerifyFinish] 还未验证");

		} else if (googlePurchase.getPurchaseState() == 0) {// 订单有效
            if (debugAble)
            	System.out.println("PurchaseActivity::[onVerifyFinish] 订单有效");
            CallUnity("GoogleIAP", "JavaCallConsumePurchase", googlePurchase.getProductId());
            if (mAutoConsumeEnabled) {// 自动消耗

			}else{

			}


		} else if (googlePurchase.getPurchaseState() == 2) {// 超时伪验证
			if (debugAble)
				System.out.println("PurchaseActivity::[onVerifyFinish] 超时时伪验证");

		} else {// 订单无效
			if (debugAble)
				System.out.println("PurchaseActivity::[onVerifyFinish] 订单无效");

		}

	}

	@Override
	public void onVerifyError(int responseCode, GooglePurchase googlePurchase) {
		// Verification errors are only logged; Unity is not told.
		if (debugAble)
			System.out.println("PurchaseActivity::[onVerifyError] 订单验证出错 " + "sku: " + googlePurchase.getProductId()
                    + "; responseCode: " + responseCode);

	}

	/**
	 * Hands each owned in-app purchase to verification, so a valid one reaches Unity as
	 * JavaCallConsumePurchase, and consumes it when auto-consume is on.
	 */
	public void QueryPurchases() {
		// Each owned purchase is verified with 0 as the response code. consumeAsync is called as
		// soon as verifyPurchase returns, not from onVerifyFinish.
		for (Purchase purchase : googleBillingUtil.queryPurchasesInApp()) {
			verifyPurchaseUtil.verifyPurchase(0, purchase);
			if (mAutoConsumeEnabled)
				googleBillingUtil.consumeAsync(purchase.getPurchaseToken());
		}
	}

}
