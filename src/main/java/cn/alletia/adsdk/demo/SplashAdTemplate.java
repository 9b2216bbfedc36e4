/*
 * Inflates the splash_ad_template layout once, in the constructor, and keeps its root view and the
 * ad_container frame found inside it. A caller attaches the root to its screen and renders the ad
 * into the container.
 */
package cn.alletia.adsdk.demo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 启动页UI。
 */
public class SplashAdTemplate {

    private Context mContext;

    /**
     * 创建的带有广告信息的View
     **/
    private ViewGroup mConvertView;

    /**
     * {@link ViewGroup} 广告渲染容器所在父容器
     **/
    private FrameLayout mAdContainer;

    public SplashAdTemplate(Context context) {
        mContext = context;
        inflate();
    }

    /**
     * 通过该View展示Ad。
     */
    public ViewGroup getView() {
        return mConvertView;
    }

    /**
     * 广告容器
     *
     * @return {@link ViewGroup}
     */
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    private void inflate() {
        // With a null parent, the root's XML layout params are not applied until the view is added
        // to a parent.
        mConvertView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.splash_ad_template, null);
        mAdContainer = mConvertView.findViewById(R.id.ad_container);
    }
}
