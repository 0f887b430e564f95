/*
 * WebView on the Tencent X5 SDK that forwards page progress and title changes from its own chrome
 * client to one optional listener. The listener can be set at any time after construction, and
 * events that arrive before then are dropped.
 */
package com.jalmerio.storyh5.view.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    private MyListener myListener;

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed in the constructor, so a later setWebChromeClient call would replace it and
        // stop the forwarding.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (myListener != null)
                    myListener.onProgressChanged(view, progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (myListener != null)
                    myListener.onReceverTitle(title);
            }
        });
    }

    public void setMyListener(MyListener myListener) {
        this.myListener = myListener;
    }

    public interface MyListener {
        void onRequest(String url);

        void onProgressChanged(WebView view, int progress);

        void onReceverTitle(String title);
    }
}
