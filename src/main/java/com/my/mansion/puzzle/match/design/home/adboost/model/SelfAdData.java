/*
 * Models one self-promoted ad and picks media for it to show. Videos are filtered by each entry's
 * condition through ConditionUtils, narrowed to the highest priority, then one is picked at
 * random. Image pickers build each path from Constant.currentDomain and imgurl, and keep only
 * paths that ImgLoader reports as existing. cacheImage asks ImgLoader to cache missing images,
 * which is what those exists checks look for. TaskData extends this class, and the detail and list
 * pages read its text, icon and coins fields.
 */
package com.my.mansion.puzzle.match.design.home.adboost.model;

import com.fineboost.core.plugin.Constant;
import com.fineboost.core.utils.ConditionUtils;
import com.fineboost.utils.DLog;
import com.fineboost.utils.ImgLoader;
import com.fineboost.utils.LocalUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lombok.Lombok;

/**
 * 广告数据
 */
public class SelfAdData implements Serializable, Cloneable {
    private static final long serialVersionUID = -2411396001395229608L;
    //广告标题
    public String title;
    //广告描述：ldesc
    public String ldesc;
    //	广告描述：sdesc
    public String sdesc;
    //权重：weight
    public Integer weight = 1;
    //跳转方式
    public String action;
    //跳转uri
    public String uri;
    //广告标志id
    public String feature;
    //web地址
    public String weburl;
    //名称
    public String name;
    //包名
    public String pkgname;
    //任务类型，关注：follow / 安装：install
    public String tasktype;
    //时长
    public int duration;
    //任务奖励：coins
    public int coins = 1;
    //广告类型
    public String adtype;
    //开始任务时间
    public long taskStartTime;
    //图文列表
    public List<SelfImageInfo> img = new ArrayList<>();
    //视频列表
    public List<SelfVideoInfo> video = new ArrayList<>();

    public String pub_account;
    public String socialid;

    public SelfMarketInfo market;

    public String page;

    public String ad_pubid;

    /**
     * Checked against ImgLoader by the pages; when it is cached, they point at a local file named
     * by the MD5 of its last path segment.
     */
    public String iconurl;

    /**
     * Both pages overwrite this with icon just before the data is shown or acted on.
     */
    public String res;

    /**
     * hasVideo treats only the value 1 as enabled; any other value means no video.
     */
    public int videoenable;

    /**
     * DetailModelView prefers each offer text when it is non-empty, and otherwise falls back to
     * title, ldesc or sdesc.
     */
    public String offer_ldesc;
    public String offer_sdesc;
    public String offer_title;

    //展示条件
    public String condition;

    public String icon;

    public String pageid;

    /**
     * True only when videoenable is 1 and at least one video passes its condition check; a null or
     * empty list gives false. getRandomVideo applies the same filter but ignores videoenable.
     */
    public boolean hasVideo() {
        if (videoenable != 1) {
            return false;
        }
        if (video != null && video.size() > 0) {
            for (SelfVideoInfo info : video) {
                if (ConditionUtils.app(info.condition, null, null, null)) {
                    return true;
                }
            }
        }
        return false;
    }

    public SelfVideoInfo getRandomVideo() {
        // Collects every video whose condition check passes; a null list leaves this empty and the
        // method returns null.
        List<SelfVideoInfo> randomVideo = new ArrayList<>();
        if (video != null && video.size() > 0) {
            for (SelfVideoInfo info : video) {
                if (ConditionUtils.app(info.condition, null, null, null)) {
                    randomVideo.add(info);
                }
            }
        }

        // maxPriority starts at -1, so any priority of 0 or more replaces it. After this loop
        // maxPriority holds the highest priority among the eligible videos.
        int maxPriority = -1;
        // Each eligible entry needs a non-null priority, since the comparison unboxes the Integer.
        for (int i = 0; i < randomVideo.size(); i++) {
            if (randomVideo.get(i).priority > maxPriority) {
                maxPriority = randomVideo.get(i).priority;
            }
        }

        // Drops entries below the top priority. i advances only when an entry is kept, because
        // remove shifts later entries left. Priorities 2, 5, 5, 1 leave the two entries with 5.
        for (int i = 0; i < randomVideo.size(); ) {
            if (randomVideo.get(i).priority != maxPriority) {
                randomVideo.remove(i);
                continue;
            }
            i++;
        }

        // Uniform pick among the survivors, so each of those two has a one-half chance.
        if (randomVideo.size() > 0) {
            int ran = new Random().nextInt(randomVideo.size());
            return randomVideo.get(ran);
        }
        return null;
    }

    /**
     * Looks only at imgtype, not the cache; type must be non-null because equals is called on it.
     */
    public boolean hasImageByType(String type) {
        for (SelfImageInfo image : img) {
            if (type.equals(image.imgtype)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like hasImageByType, but the resolved path must also exist in ImgLoader.
     */
    public boolean hasImageExists(String type) {
        for (SelfImageInfo image : img) {
            if (type.equals(image.imgtype)) {
                String path = Constant.getUrlResource(Constant.currentDomain, image.imgurl);
                if (ImgLoader.getInstance().exists(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if any image of any type is present in ImgLoader.
     */
    public boolean hasImageExists() {
        for (SelfImageInfo image : img) {
            String path = Constant.getUrlResource(Constant.currentDomain, image.imgurl);
            if (ImgLoader.getInstance().exists(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取随机图片
     */
    public SelfImageInfo getRandomImageByType(String type) {
        // Candidates must match type and already be cached; the method returns null when none
        // qualify.
        List<SelfImageInfo> randomImage = new ArrayList<>();
        if (img != null && img.size() > 0) {
            for (SelfImageInfo image : img) {
                if (type.equals(image.imgtype)) {
                    String path = Constant.getUrlResource(Constant.currentDomain, image.imgurl);
                    if (ImgLoader.getInstance().exists(path)) {
                        randomImage.add(image);
                    }
                }
            }
        }

        if (randomImage.size() > 0) {
            int ran = new Random().nextInt(randomImage.size());
            return randomImage.get(ran);
        }
        return null;
    }

    /**
     * 获取随机图片
     */
    public SelfImageInfo getRandomImage() {
        // Same as getRandomImageByType without the type filter.
        List<SelfImageInfo> randomImage = new ArrayList<>();
        if (img != null && img.size() > 0) {
            for (SelfImageInfo image : img) {
                String path = Constant.getUrlResource(Constant.currentDomain, image.imgurl);
                if (ImgLoader.getInstance().exists(path)) {
                    randomImage.add(image);
                }
            }
        }

        if (randomImage.size() > 0) {
            int ran = new Random().nextInt(randomImage.size());
            return randomImage.get(ran);
        }
        return null;
    }

    /**
     * 预缓存图片
     */
    public void cacheImage() {
        if (img != null && img.size() > 0) {
            // Only images of type l or p that ImgLoader lacks are gathered; other types are never
            // cached here.
            List<SelfImageInfo> image_landscape = new ArrayList<>();
            List<SelfImageInfo> image_portrait = new ArrayList<>();
            for (SelfImageInfo image : img) {
                if ("l".equals(image.imgtype)) {
                    String path = Constant.getUrlResource(Constant.currentDomain, image.imgurl);
                    if (!ImgLoader.getInstance().exists(path)) {
                        image_landscape.add(image);
                    }
                }

                if ("p".equals(image.imgtype)) {
                    String path = Constant.getUrlResource(Constant.currentDomain, image.imgurl);
                    if (!ImgLoader.getInstance().exists(path)) {
                        image_portrait.add(image);
                    }
                }
            }

            // One randomly chosen image per type is requested per call, so with three missing
            // landscape images one call caches just one. The exists recheck skips an image cached
            // since the scan.
            if (image_landscape.size() > 0) {
                int ran = LocalUtils.getRandomNumber(image_landscape.size());
                String url = Constant.getUrlResource(Constant.currentDomain, image_landscape.get(ran).imgurl);
                if (!ImgLoader.getInstance().exists(url)) {
                    DLog.d("image download url=>" + url);
                    ImgLoader.getInstance().cacheImg(url);
                }
            }

            if (image_portrait.size() > 0) {
                int ran = LocalUtils.getRandomNumber(image_portrait.size());
                String url = Constant.getUrlResource(Constant.currentDomain, image_portrait.get(ran).imgurl);
                if (!ImgLoader.getInstance().exists(url)) {
                    DLog.d("image download url=>" + url);
                    ImgLoader.getInstance().cacheImg(url);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "[name]=" + name + " [pkgname]=" + pkgname;
    }

    @Override
    protected Object clone() {
        // super.clone makes a shallow copy, so the clone shares the img and video lists and
        // market. The class is Cloneable, so the catch should not run; sneakyThrow rethrows
        // without a throws clause.
        try {
            return super.clone();
        } catch (Throwable e) {
            throw Lombok.sneakyThrow(e);
        }
    }
}
