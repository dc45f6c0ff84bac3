package com.velderex.beauteous.loaders;

import com.velderex.beauteous.presenter.UserHomePagePresenter;

/**
 * What UserHomeLoader reports: the load starting and ending, a failure, and the user loaded.
 */
public interface OnUserHomeLoadListener extends UserHomePagePresenter.UserHomeView {
}
