/*
 * Wraps a WebView so that building it applies a fixed set of settings, clears cookies and installs
 * its own WebViewClient and WebChromeClient, which pass page events to one optional
 * OnSimpleEventListener. Page start and finish, title, progress, errors, link clicks, sub-resource
 * requests, fullscreen video and file choosers all reach the listener when one is set. With no
 * listener, link clicks still load in this view and the other events are dropped. Fullscreen state
 * lives in mCustomView and mCustomViewCallback, which the show and hide callbacks share.
 */
package com.velderex.beauteous.views;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

@SuppressLint("SetJavaScriptEnabled") public class SimpleWebView extends WebView {

  final String TAG = "SimpleWebView";
  /**
   * Holds a single listener, and null means no forwarding; the view-client callbacks copy it into
   * a local so the null check and the call use the same object.
   */
  OnSimpleEventListener mOnSimpleEventListener;

  @SuppressLint("SetJavaScriptEnabled") public SimpleWebView(Context context) {
    // Passes a null attribute set so that both constructors end in the one that runs init().
    this(context, null);
  }

  public OnSimpleEventListener getmOnSimpleEventListener() {
    return mOnSimpleEventListener;
  }

  @Override public void goBack() {
    // The guard makes a call with no back history do nothing instead of reaching the WebView.
    if (canGoBack()) super.goBack();
  }

  @Override public void goForward() {
    if (canGoForward()) super.goForward();
  }

  /**
   * Runs once from the two-argument constructor; JavaScript, zoom with built-in controls, file
   * access and the wide-viewport overview layout are on, while form data, app cache and database
   * storage are off.
   */
  protected void init() {
    WebSettings set = getSettings();
    set.setJavaScriptEnabled(true);
    set.setSupportZoom(true);
    set.setBuiltInZoomControls(true);
    set.setSaveFormData(false);
    set.setAllowFileAccess(true);
    set.setUseWideViewPort(true);
    set.setLoadWithOverviewMode(true);
    set.setDefaultTextEncodingName("utf-8");
    set.setJavaScriptCanOpenWindowsAutomatically(true);
    set.setAppCacheEnabled(false);
    set.setDatabaseEnabled(false);
    set.setCacheMode(WebSettings.LOAD_DEFAULT);
    set.setJavaScriptCanOpenWindowsAutomatically(true);
    set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    // CookieManager is one store for the whole app process, so building any SimpleWebView wipes
    // session and persistent cookies for every web view, not just this one.
    CookieSyncManager.createInstance(getContext());
    CookieSyncManager.getInstance().startSync();
    CookieManager.getInstance().removeSessionCookie();
    CookieManager.getInstance().removeAllCookie();
    try {
      // Any exception here is swallowed so that init still goes on to install the clients.
      removeJavascriptInterface("searchBoxJavaBridge_");
    } catch (Exception e) {
    }
    // Both clients already exist at this point, because field initializers run before the
    // constructor body that calls init().
    setWebChromeClient(m_chromeClient);
    setWebViewClient(mWebViewClient);
  }

  @Override @SuppressLint("NewApi") public void onPause() {
    super.onPause();
  }

  @Override @SuppressLint("NewApi") public void onResume() {
    super.onResume();
  }

  /**
   * Stops the current load, shows a blank page and clears the cache including disk files; the
   * listener and clients stay attached, so the view can load again afterwards.
   */
  public void release() {
    stopLoading();
    loadUrl("about:blank");
    clearCache(true);
  }

  public void setOnSimpleEventListener(OnSimpleEventListener l) {
    mOnSimpleEventListener = l;
  }

  public SimpleWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  //自定义WebViewClient
  //回调中的诊断信息只拼接，不输出
  protected WebViewClient mWebViewClient = new WebViewClient() {

    // The callbacks that only build a message still call super, so the default WebViewClient
    // behaviour is kept for them.
    @Override public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
      super.doUpdateVisitedHistory(view, url, isReload);
      String msg =
          "doUpdateVisitedHistory " + "url : " + url + " , " + "isReload : " + isReload;
    }

    @Override public void onFormResubmission(WebView view, Message dontResend, Message resend) {
      super.onFormResubmission(view, dontResend, resend);
      String msg = "onFormResubmission " + "dontResend : " + (dontResend == null ? null : dontResend.toString()) + " , "
          + "resend : " + (resend == null ? null : resend.toString());
    }

    @Override public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
      String msg = "onLoadResource url : " + url;
    }

    @Override public void onPageFinished(WebView view, String url) {
      String msg = "onPageFinished url: " + url;
      super.onPageFinished(view, url);
      // The listener hears about the finish only after the default handling has run.
      OnSimpleEventListener l = mOnSimpleEventListener;
      if (null != l) {
        l.loadPageFinish(url);
      }
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      String msg = "onPageStarted url : " + url;
      // Runs after super, so subclasses that override onPageStart react once the default start
      // handling is done.
      onPageStart();
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
      super.onReceivedClientCertRequest(view, request);
      String msg =
          "onReceivedClientCertRequest ClientCertRequest : " + request != null ? request.toString()
              : "null";
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
        String failingUrl) {
      String msg =
          "onReceivedError : " + errorCode + " , " + "description : " + description + " , "
              + "failingUrl : " + failingUrl;
      // Only the integer code reaches the listener, and its boolean result is ignored; description
      // and failingUrl stay in the local message, and super is not called.
      OnSimpleEventListener l = mOnSimpleEventListener;
      if (null != l) {
        l.onError(errorCode);
      }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
        String realm) {
      super.onReceivedHttpAuthRequest(view, handler, host, realm);
      String msg =
          "onReceivedHttpAuthRequest" + " HttpAuthHandler : " + (handler == null ? null
              : handler.toString()) + " , " + "host : " + host + " ,  " + "realm : "
              + realm;
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
      super.onReceivedLoginRequest(view, realm, account, args);
      String msg =
          "onReceivedLoginRequest : " + realm + " , " + "account : " + account + " , " + "args : "
              + args;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      String msg =
          "onReceivedSslError SslErrorHandler : " + handler != null ? handler.toString()
              + "SslError : " + (error == null ? null : error.toString()) : "null";

      // The default handler cancels the load, so a page with any SSL error does not load.
      super.onReceivedSslError(view, handler, error);
    }

    @Override public void onScaleChanged(WebView view, float oldScale, float newScale) {
      super.onScaleChanged(view, oldScale, newScale);
      String msg = "onScaleChanged " + "oldScale: " + oldScale + " , " + "newScale : " + newScale;
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
      super.onTooManyRedirects(view, cancelMsg, continueMsg);
      String msg =
          "onTooManyRedirects" + " cancelMsg : " + cancelMsg != null ? cancelMsg.toString()
              + " , " + "continueMsg : " + (continueMsg == null ? null : continueMsg.toString())
              : "null";
    }

    @Override public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
      super.onUnhandledKeyEvent(view, event);
      String msg = "onUnhandledKeyEvent" + " KeyEvent : " + event != null ? event.toString() : "null";
    }

    @SuppressLint("NewApi")
    @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      String msg = "shouldInterceptRequest :url: " + url;
      // From API 21 the WebView calls the WebResourceRequest overload below, which reports the URL
      // itself and then reaches this method through super; the version check means each request is
      // reported only once.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        OnSimpleEventListener l = mOnSimpleEventListener;
        if (null != l) {
          l.onInnerLoadUrl(url);
        }
      }
      // The default returns null, so the WebView fetches the resource normally whatever the
      // listener does.
      return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
      String msg = "shouldOverrideKeyEvent" + " KeyEvent : " + event != null ? event.toString() : "null";
      return super.shouldOverrideKeyEvent(view, event);
    }

    // Always returns true, so the WebView never navigates on its own and this method calls loadUrl
    // itself. It loads unconditionally when there is no listener and only when onLoadUrl returns
    // true otherwise; a listener that returns false leaves the current page showing.
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      String msg = "shouldOverrideUrlLoading url: " + url;

      OnSimpleEventListener l = mOnSimpleEventListener;
      if (null != l) {
        if (l.onLoadUrl(view, url)) {
          loadUrl(url);
        }
      } else {
        loadUrl(url);
      }
      return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      // Repeats the TargetApi range because this overload only exists from API 21.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        String url = request.getUrl().toString();
        String msg = "shouldInterceptRequest url: " + url;
        OnSimpleEventListener l = mOnSimpleEventListener;
        if (null != l) {
          l.onInnerLoadUrl(url);
        }
      }

      return super.shouldInterceptRequest(view, request);
    }
  };

  protected WebChromeClient m_chromeClient = new WebChromeClient() {

    // Mostly defers to WebChromeClient defaults; console capture, video placeholders, geolocation,
    // progress, title, fullscreen and file choosing have their own behaviour.
    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
      super.getVisitedHistory(callback);
    }

    @Override public void onCloseWindow(WebView window) {
      super.onCloseWindow(window);
    }

    @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      String strOut =
          String.format("%s @ %d: %s", consoleMessage.message(), consoleMessage.lineNumber(),
              consoleMessage.sourceId());
      // Returning true marks the message as handled, so the WebView does not log it itself.
      return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
        Message resultMsg) {
      String msg =
          "onCreateWindow isDialog : " + isDialog + " , " + "isUserGesture : " + isUserGesture
              + " , " + "resultMsg : " + (resultMsg == null ? null : resultMsg.toString());
      // The default returns false, so no new window is created even though init lets JavaScript
      // open windows.
      return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
        long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
      String msg =
          "onExceededDatabaseQuota url : " + url + " , " + "databaseIdentifier : " + databaseIdentifier
              + " , " + "quota : " + quota + " , " + "estimatedDatabaseSize : "
              + estimatedDatabaseSize + " , " + "totalQuota : " + totalQuota + " , "
              + "quotaUpdater : " + (quotaUpdater == null ? null : quotaUpdater.toString());
      super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize,
          totalQuota, quotaUpdater);
    }

    @Override public Bitmap getDefaultVideoPoster() {
      // Each call builds a new blank 10x10 RGB_565 bitmap, which is shown before video playback in
      // place of the default poster.
      Bitmap bmp = Bitmap.createBitmap(10, 10, Bitmap.Config.RGB_565);
      return bmp;
    }

    @Override public View getVideoLoadingProgressView() {
      // Builds a new ProgressBar on the view's context each time video is loading.
      return new ProgressBar(getContext());
    }

    @Override public void onGeolocationPermissionsHidePrompt() {
      super.onGeolocationPermissionsHidePrompt();
    }

    @Override public void onGeolocationPermissionsShowPrompt(String origin,
        GeolocationPermissions.Callback callback) {
      String msg = "onGeolocationPermissionsShowPrompt origin : " + origin;
      // Grants location to any requesting origin without asking; the false retain flag means the
      // grant is not remembered, so the next request from that origin comes here again.
      callback.invoke(origin, true, false);
      super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override public void onHideCustomView() {
      try {
        super.onHideCustomView();
        // Clearing the callback means the next onShowCustomView takes the branch that stores a new
        // view. mCustomView is not cleared, so the listener receives the view that was last shown,
        // and any exception is printed and swallowed.
        if (null != mCustomViewCallback) {
          mCustomViewCallback.onCustomViewHidden();
          mCustomViewCallback = null;
        }
        if (null != mOnSimpleEventListener) {
          mOnSimpleEventListener.onCloseFullScreen(mCustomView);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    public boolean onJsAlert(WebView view, String url, String message,
        android.webkit.JsResult result) {
      String msg =
          "onJsAlert url : " + url + " , " + "message : " + message + " , " + "result : " + (result
              == null ? null : result.toString());
      return super.onJsAlert(view, url, message, result);
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, final JsResult result) {
      String msg =
          "onJsBeforeUnload url : " + url + " , " + "message : " + message + " , " + "result : "
              + (result == null ? null : result.toString());
      return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
      String msg =
          "onJsConfirm url : " + url + " , " + "message : " + message + " , " + "result : " + (result
              == null ? null : result.toString());
      return super.onJsConfirm(view, url, message, result);
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
        JsPromptResult result) {
      String msg =
          "onJsPrompt url : " + url + " , " + "message : " + message + " , " + "result : " + (result
              == null ? null : result.toString());
      return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override public boolean onJsTimeout() {
      return super.onJsTimeout();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
    public void onPermissionRequest(PermissionRequest request) {
      super.onPermissionRequest(request);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
    public void onPermissionRequestCanceled(PermissionRequest request) {
      super.onPermissionRequestCanceled(request);
      String msg =
          "onPermissionRequestCanceled PermissionRequest : " + (request == null ? null : request.toString());
    }

    @Override public void onProgressChanged(WebView view, int newProgress) {
      String msg = "onProgressChanged newProgress : " + newProgress;
      // Exactly 100 counts as done and sends closeWebLoading instead of a progress value; any
      // other value, for example 45, goes out as onLoading(45).
      if (newProgress == 100) {
        if (mOnSimpleEventListener != null) {
          mOnSimpleEventListener.closeWebLoading();
        }
      } else {
        if (mOnSimpleEventListener != null) {
          mOnSimpleEventListener.onLoading(newProgress);
        }
      }

      super.onProgressChanged(view, newProgress);
    }

    @Override public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
        WebStorage.QuotaUpdater quotaUpdater) {
      super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
      String msg = "onReachedMaxAppCacheSize requiredStorage : " + requiredStorage + " , " + "quota : "
          + quota + " , " + "quotaUpdater : " + (quotaUpdater == null ? null
          : quotaUpdater.toString());
    }

    @Override public void onReceivedIcon(WebView view, Bitmap icon) {
      super.onReceivedIcon(view, icon);
    }

    @Override public void onReceivedTitle(WebView view, String title) {
      String msg = "onReceivedTitle title : " + title;
      super.onReceivedTitle(view, title);
      if (null != mOnSimpleEventListener) {
        // The listener gets the title after the default handling, for every title the page
        // reports.
        mOnSimpleEventListener.onGetTitle(title);
      }
    }

    @Override public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
      super.onReceivedTouchIconUrl(view, url, precomposed);
      String msg = "onReceivedTouchIconUrl " + "url : " + url + " , " + "precomposed : " + precomposed;
    }

    @Override public void onRequestFocus(WebView view) {
      super.onRequestFocus(view);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT) @Override
    public void onShowCustomView(View view, int requestedOrientation,
        CustomViewCallback callback) {
      // This overload only calls super and builds a message, and it stores no fullscreen state and
      // does not notify the listener.
      super.onShowCustomView(view, requestedOrientation, callback);
      String msg = "onShowCustomView requestedOrientation : " + requestedOrientation;
    }

    @Override public void onShowCustomView(View view, CustomViewCallback cb) {
      try {
        super.onShowCustomView(view, cb);
        // Toggles on mCustomViewCallback. If a callback is already held, the old fullscreen is
        // ended and cleared and the new view is not stored or passed on. Otherwise the view and
        // callback are saved and given to the listener, so two shows in a row with no hide between
        // leave the state empty.
        if (null != mCustomViewCallback) {
          mCustomViewCallback.onCustomViewHidden();
          mCustomViewCallback = null;
        } else {
          mCustomView = view;
          mCustomViewCallback = cb;
          if (mOnSimpleEventListener != null) {
            mOnSimpleEventListener.onShowFullScreen(mCustomView);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
        FileChooserParams fileChooserParams) {
      String msg = "onShowFileChooser " + "fileChooserParams : " + (fileChooserParams == null ? null
          : fileChooserParams.toString());

      // fileChooserParams is dereferenced here, so a null value throws before the listener is
      // asked.
      String[] acceptTypes = fileChooserParams.getAcceptTypes();
      for (String type : acceptTypes) {
        String typeMsg = "onShowFileChooser acceptTypes : " + type;
      }
      if (null != mOnSimpleEventListener) {
        // A true result tells the WebView that the listener owns filePathCallback and will call
        // it; when the listener returns false or is absent, the default, which returns false,
        // runs.
        if (mOnSimpleEventListener.showSelectPicToUploadLollipop(filePathCallback,
            fileChooserParams)) {
          return true;
        }
      }
      return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    // Has no @Override because WebChromeClient declares no public method with this signature;
    // capture is dropped, and with no listener valueCallback is never called here.
    public void openFileChooser(ValueCallback valueCallback, String accept,
        String capture) {
      String msg = "openFileChooser acceptType : " + accept;
      if (null != mOnSimpleEventListener) {
        mOnSimpleEventListener.showSelectPicToUploadJellyBean(valueCallback, accept);
      }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
      super.onConsoleMessage(message, lineNumber, sourceID);
      String strOut = String.format("%s @ %d: %s", message, lineNumber, sourceID);
    }
  };
  /**
   * Set only by the two-argument onShowCustomView and still held after a hide.
   */
  View mCustomView;
  /**
   * Non-null only between a stored show and the next hide or repeated show, and both custom-view
   * callbacks read and clear it.
   */
  WebChromeClient.CustomViewCallback mCustomViewCallback;

  /**
   * Empty hook called from onPageStarted for subclasses to override.
   */
  protected void onPageStart() {
  }

  /**
   * Callbacks for the host; the view ignores the boolean results of onError and onInnerLoadUrl.
   */
  public interface OnSimpleEventListener {

    public boolean onError(int arg1);

    public void onGetTitle(String arg0);

    /**
     * Called for every resource request the WebView intercepts, including images and scripts, not
     * only top-level pages.
     */
    public boolean onInnerLoadUrl(String url);

    public void onLoading(int progress);

    public void onShowFullScreen(View v);
    public void onCloseFullScreen(View v);

    /**
     * @return Whether the view should load the url.
     */
    public boolean onLoadUrl(WebView view, String url);

    /**
     * Sent in place of onLoading when progress reaches 100.
     */
    public void closeWebLoading();

    public void loadPageFinish(String url);

    /**
     * Receives the raw untyped callback from openFileChooser together with the accept type.
     */
    public void showSelectPicToUploadJellyBean(ValueCallback arg0, String acceptType);

    /**
     * @return Whether has other operation.
     */
    public boolean showSelectPicToUploadLollipop(ValueCallback<Uri[]> filePathCallback,
        WebChromeClient.FileChooserParams fileChooserParams);
  }
}
