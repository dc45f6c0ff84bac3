// Stand-in for the QQ open SDK (com.tencent.tauth.IUiListener): result callback of QQ sign-in and share.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
