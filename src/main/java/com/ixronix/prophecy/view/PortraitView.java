/*
 * Stacks remote portrait layers: seven background ImageViews in rlContainer and seven text
 * ImageViews in flContainer, all created once during construction. setImages fills imgUrls and
 * fontUrls from a PortraitResp.Self or PortraitResp.Another in a fixed layer order. loadImages
 * then starts one Glide request per URL into the view with the same index. Every request shares
 * requestListener, which counts successful loads in count and calls Listener.onLoadComplete once
 * the count reaches the total number of URLs.
 */
package com.ixronix.prophecy.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixronix.prophecy.R;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PortraitView extends FrameLayout {
    /**
     * Kept for inflating the layout, creating the child ImageViews and passing to GlideUtil.
     */
    private Context context;

    private LinearLayout rootView;
    private FrameLayout rlContainer;
    private FrameLayout flContainer;
    private ImageView ivBottom;

    /**
     * imgUrls[i] pairs with imgViews[i] and fontUrls[i] with fontViews[i]; both URL lists are
     * rebuilt on every setImages call.
     */
    private List<String> imgUrls = new ArrayList<>();
    private List<String> fontUrls = new ArrayList<>();
    private List<ImageView> imgViews = new ArrayList<>();
    private List<ImageView> fontViews = new ArrayList<>();
    /**
     * Number of successful loads in the current batch; loadImages resets it to zero.
     */
    private int count;

    private Listener listener;

    public interface Listener{
        void onLoadComplete();
    }

    public PortraitView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches portrait_view's content to this FrameLayout, so the
        // lookups below search that content. createView needs rlContainer and flContainer to be
        // found first.
        View view = View.inflate(context, R.layout.portrait_view, this);
        rootView = view.findViewById(R.id.rootview);
        rlContainer = view.findViewById(R.id.rl_container);
        flContainer = view.findViewById(R.id.fl_container);
        ivBottom = view.findViewById(R.id.iv_bottom);

        createView();
    }

    /**
     * Overrides View.getRootView so that it returns the inflated rootview layout instead of the
     * top of the window's view hierarchy.
     */
    @Override
    public LinearLayout getRootView() {
        return rootView;
    }

    public FrameLayout getFlContainer() {
        return flContainer;
    }

    public ImageView getIvBottom() {
        return ivBottom;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 给每个url追加 "-cmps30" 后缀
     */
    private void processUrl() {
        for (int i = 0; i < imgUrls.size(); i++) {
            String url = imgUrls.get(i) + "-cmps30";
            imgUrls.set(i, url);
        }

        for (int i = 0; i < fontUrls.size(); i++) {
            String url = fontUrls.get(i) + "-cmps30";
            fontUrls.set(i, url);
        }
    }

    /**
     * All six background URLs are added even when null or empty, but a font URL is added only when
     * non-empty. fontUrls therefore holds zero to seven entries, and its indexes shift when one is
     * skipped: if only plant lacks a font URL, the incarnation font lands in fontViews[3] instead
     * of [4].
     */
    public void setImages(PortraitResp.Self self) {
        imgUrls.clear();
        fontUrls.clear();

        imgUrls.add(self.getBackgroundcolor().getUrl());
        if(!TextUtils.isEmpty(self.getBackgroundcolor().getFont_url()))
        fontUrls.add(self.getBackgroundcolor().getFont_url());
        imgUrls.add(self.getFiveelement().getUrl());
        if(!TextUtils.isEmpty(self.getFiveelement().getFont_url()))
        fontUrls.add(self.getFiveelement().getFont_url());
        imgUrls.add(self.getMoonandsun().getUrl());
        if(!TextUtils.isEmpty(self.getMoonandsun().getFont_url()))
        fontUrls.add(self.getMoonandsun().getFont_url());
        imgUrls.add(self.getPlant().getUrl());
        if(!TextUtils.isEmpty(self.getPlant().getFont_url()))
        fontUrls.add(self.getPlant().getFont_url());
        imgUrls.add(self.getIncarnation().getUrl());
        if(!TextUtils.isEmpty(self.getIncarnation().getFont_url()))
        fontUrls.add(self.getIncarnation().getFont_url());
        imgUrls.add(self.getPortrait().getUrl());
        if(!TextUtils.isEmpty(self.getPortrait().getFont_url()))
        fontUrls.add(self.getPortrait().getFont_url());
        // Adjective adds only a font layer, which is why there can be seven font entries against
        // six background ones.
        if(!TextUtils.isEmpty(self.getAdjective().getFont_url()))
        fontUrls.add(self.getAdjective().getFont_url());
        loadImages();
    }

    private void createView(){
        // Seven views on each side cover the most URLs setImages can produce. A FrameLayout draws
        // later children over earlier ones, so list order is also stacking order.
        for (int i = 0; i < 7; i++) {
            ImageView imageView = new ImageView(context);
            imgViews.add(imageView);
            rlContainer.addView(imageView);
        }

        for (int i = 0; i < 7; i++) {
            ImageView imageView = new ImageView(context);
            fontViews.add(imageView);
            flContainer.addView(imageView);
        }
    }

    private void loadImages(){
        // Resetting count here makes each setImages call wait for its own full batch of loads.
        count = 0;
        for (int i = 0; i < imgUrls.size(); i++) {
            // Each URL goes to the view with the same index, and requestListener is handed to
            // every request so each successful load is counted.
            GlideUtil.loadWithoutAnimation(context, imgUrls.get(i), imgViews.get(i), requestListener);
        }

        for (int i = 0; i < fontUrls.size(); i++) {
            GlideUtil.loadWithoutAnimation(context, fontUrls.get(i), fontViews.get(i), requestListener);
        }

        for (int i = fontUrls.size(); i < fontViews.size(); i++) {
            Glide.with(context).clear(fontViews.get(i));
        }
    }

    private RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // A failed load is not counted, so if any request fails, onLoadComplete is not called
            // for that batch. Returning false leaves Glide's normal failure handling in place.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Example: six backgrounds and five fonts give a total of 11, so the listener fires on
            // the eleventh successful load. Because the test is >= rather than ==, any callback
            // after that fires it again. Returning false lets Glide set the drawable on the view
            // itself.
            count ++;
            if (count>= imgUrls.size()+ fontUrls.size()){
                if(listener != null){
                    listener.onLoadComplete();
                }
            }
            return false;
        }
    };

    /**
     * Same layer order and empty-font rule as the Self overload, but reading from
     * PortraitResp.Another.
     */
    public void setImages(PortraitResp.Another another) {
        imgUrls.clear();
        fontUrls.clear();

        imgUrls.add(another.getBackgroundcolor().getUrl());
        if(!TextUtils.isEmpty(another.getBackgroundcolor().getFont_url()))
          fontUrls.add(another.getBackgroundcolor().getFont_url());
        imgUrls.add(another.getFiveelement().getUrl());
        if(!TextUtils.isEmpty(another.getFiveelement().getFont_url()))
        fontUrls.add(another.getFiveelement().getFont_url());
        imgUrls.add(another.getMoonandsun().getUrl());
        if(!TextUtils.isEmpty(another.getMoonandsun().getFont_url()))
        fontUrls.add(another.getMoonandsun().getFont_url());
        imgUrls.add(another.getPlant().getUrl());
        if(!TextUtils.isEmpty(another.getPlant().getFont_url()))
        fontUrls.add(another.getPlant().getFont_url());
        imgUrls.add(another.getIncarnation().getUrl());
        if(!TextUtils.isEmpty(another.getIncarnation().getFont_url()))
        fontUrls.add(another.getIncarnation().getFont_url());
        imgUrls.add(another.getPortrait().getUrl());
        if(!TextUtils.isEmpty(another.getPortrait().getFont_url()))
        fontUrls.add(another.getPortrait().getFont_url());
        if(!TextUtils.isEmpty(another.getAdjective().getFont_url()))
        fontUrls.add(another.getAdjective().getFont_url());
        loadImages();
    }
}
