/*
 * Sends an attribution event through AdjustPla for a show or click. It fires only when the ad is
 * among the first N units of its network and type. The rules come from the cached
 * "ad_event_collect" string, made of ";"-separated entries of the form
 * "net,type,idSize,event:token". Any exception, such as a non-numeric idSize or a missing ad list,
 * is logged and no event is sent.
 */
package com.my.mansion.puzzle.match.design.home.nads.util;

import com.fineboost.analytics.platform.AdjustPla;
import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.my.mansion.puzzle.match.design.home.ads.model.AdBase;
import com.my.mansion.puzzle.match.design.home.nads.model.AdsData;
import com.my.mansion.puzzle.match.design.home.nads.service.AdConfigService;

import java.util.ArrayList;
import java.util.List;

public class AdEvent {
    private static String eventConfig = "";
    /**
     * These public static fields are overwritten with each parsed entry, so after a call they hold
     * the last entry that had four fields.
     */
    public static String adNet = "";
    public static String adType = "";
    public static String idSize = "";
    /**
     * 广告事件埋点统一入口:
     * show
     * click
     * @param adBase
     * @param nameEvent
     */
    public static void event(AdBase adBase,String nameEvent){
        trackAdEvent(adBase, nameEvent);
    }

    /**
     * 通用广告事件统计 埋点show，click
     *
     * @param adBase 广告数据
     * @param nameEvent 事件
     */
    private static void trackAdEvent(AdBase adBase, String nameEvent) {
        try{
        // Any event other than "show" or "click" is ignored.
        if(!"show".equals(nameEvent)&&!"click".equals(nameEvent)){return;}
        int hash = adBase.type.hashCode();
        String eventName = "";
        String token = "";
        int idsLeft;
        ArrayList<String> adIdsList = new ArrayList<String>();
        String adEventList =  AppStart.cache.getString("ad_event_collect");
        if(adEventList==null){
            if(DLog.isDebug())DLog.d("adjust ad_event_collect is null !! ->return");
            return;
        }
        String[] entries = adEventList.split("\\;");
        for (String entry :entries){
            String[] fields = entry.split("\\,");
            // Entries without exactly four fields are skipped, and so are entries whose event part
            // is not "name:token".
            if(fields.length==4){
                adNet = fields[0];
                adType = fields[1];
                idSize = fields[2];
                eventConfig = fields[3];
                idsLeft = Integer.parseInt(idSize);
                String[] eventParts = eventConfig.split("\\:");
                if(eventParts.length==2){
                    eventName = eventParts[0];
                    token = eventParts[1];
                }else{ continue;}
                if(adNet.equals(adBase.name) &&
                        adType.equals(adBase.type) &&
                        eventName.equals(nameEvent)) {
                    // Units are taken in the order allAdDatas lists them for this type's hash.
                    // Example: entry "admob,banner,2,show:t" with admob banners A, B, C in that
                    // order. A show of B tracks t, while a show of C tracks nothing.
                    List<AdsData> adDataList = AdConfigService.getInstance().allAdDatas.get(hash);
                    // The list is cleared for every matching entry, so each entry applies its own
                    // idSize limit.
                    adIdsList.clear();
                    for (AdsData adsData : adDataList) {
                        if(adNet.equals(adsData.name) &&
                                adType.equals(adsData.type) &&
                                idsLeft>0
                        ){
                            adIdsList.add(adsData.adId);
                            idsLeft--;
                        }
                    }
                    for (int i=0;i<adIdsList.size();i++) {
                        if (adIdsList.get(i).equals(adBase.adId)) {
                            //debug日志
                            DLog.d("adNet:"+adBase.name+" /adType: "+adBase.type+" /idSize: "+idSize+" /adEvents: "+eventName+" /token:"+token+" /adId: "+adBase.adId);
                            AdjustPla.trackEvent(token);
                        }
                    }
                }
            }
        }
        }catch (Exception e){
            DLog.e(e);
        }
    }
}
