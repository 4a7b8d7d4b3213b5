/*
 * Builds a shareable portrait image in the background and reports where it was saved. The portrait
 * data is fetched first, and only a response that passes CommonUtils.checkResp triggers the
 * mini-program code request. A valid second response then triggers the rendering. Both results are
 * kept in fields, so the view is built only after the two requests have succeeded in turn. An
 * error at either step is only logged, so no broadcast is sent.
 */
package com.ixronix.prophecy.ui.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixronix.prophecy.base.BasePresenter;
import com.ixronix.prophecy.http.RetrofitUtil;
import com.ixronix.prophecy.http.bean.BaseBean;
import com.ixronix.prophecy.http.bean.MiniWxacodeResp;
import com.ixronix.prophecy.http.bean.PortraitResp;
import com.ixronix.prophecy.utils.CommonUtils;
import com.ixronix.prophecy.utils.MyLogger;
import com.ixronix.prophecy.view.MyPortraitShareViewNew;

import rx.Subscriber;

public class MyPortraitViewService extends Service {

    /**
     * Set only from the first response and read by createView together with miniCode.
     */
    private PortraitResp.Self self;
    private String miniCode;
    /**
     * Its handleMessage adds nothing; it exists only to post the delayed rendering in createView.
     */
    private Handler handler;


    /**
     * Each call reaches onStartCommand and starts a new pair of requests, even while an earlier
     * run is still in progress.
     */
    public static void startSelf(Context context){
        Intent intent = new Intent(context, MyPortraitViewService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Works only as a started service; binding returns null.
        return null;
    }


    @SuppressLint("HandlerLeak")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // The handler is created once, on the thread that runs onStartCommand (the main thread for
        // a service), so the delayed render later runs on that thread too.
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
        }

        //获取数据
        getPortrait();

        return super.onStartCommand(intent,flags,startId);
    }


    private void getPortrait() {
        RetrofitUtil.getHttpApi()
                .getPortrait(0)
                .compose(BasePresenter.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<PortraitResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<PortraitResp> portraitRespBaseBean) {
                        // Only a response accepted by checkResp moves the chain forward; otherwise
                        // the flow stops without any broadcast.
                        if (CommonUtils.checkResp(portraitRespBaseBean)){
                            self = portraitRespBaseBean.getResult().getSelf();
                            getminiCode();
                        }
                    }
                });
    }

    /**
     * 获取小程序码
     */
    private void getminiCode(){
        RetrofitUtil.getHttpApi()
                .getMiniWxacode()
                .compose(BasePresenter.applyNetSchedulers())
                .subscribe(new Subscriber<BaseBean<MiniWxacodeResp>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLogger.e(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseBean<MiniWxacodeResp> miniWxacodeRespBaseBean) {
                        if (CommonUtils.checkResp(miniWxacodeRespBaseBean)){
                            // createView needs both self and miniCode, so it is called only here,
                            // after both responses.
                            miniCode = miniWxacodeRespBaseBean.getResult().getUrl();
                            createView();
                        }
                    }
                });
    }




    /**
     * 创建视图
     */
    private void createView() {
        final MyPortraitShareViewNew myImageShareView = new MyPortraitShareViewNew(this);
        myImageShareView.setQRCode(miniCode);
        myImageShareView.setImages(self);
        // Rendering starts 2000 ms after setQRCode and setImages rather than right away; both the
        // listener and createImage are set up inside the delayed task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myImageShareView.setListener(new MyPortraitShareViewNew.Listener() {
                    @Override
                    public void onSuccess(Bitmap headerBp, Bitmap shareBp) {
                        // The header bitmap is written to MyPortraitView.png and then recycled,
                        // because only the file path is passed on.
                        String path = CommonUtils.saveImage(headerBp,"MyPortraitView.png");
                        if (headerBp != null && !headerBp.isRecycled()){
                            headerBp.recycle();
                        }
                        // Receivers registered for the action "createMyPortraitView" get the saved
                        // file path in the "path" extra.
                        Intent intent = new Intent("createMyPortraitView");
                        System.out.print("intent.putExtra(\"path\", path);"+path);

                        intent.putExtra("path", path);
                        sendBroadcast(intent);
                    }
                });
                myImageShareView.createImage();
            }
        },2000);
    }


}
