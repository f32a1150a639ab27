/*
 * Forwards load outcomes to an optional AdCallback. Success passes along the AdHistoryCache given
 * at construction, and a failure converts the ErrorInfo to a LoadFailure first. A null listener
 * turns both into no-ops.
 */
package app.bridge;

import androidx.fragment.app.x_2;
import cache.AdHistoryCache;
import callback.AdCallback;
import client.ErrorInfo;
import error.LoadFailure;

public final class ResultCallbackAdapter extends ResultCallbackStub {

  public final AdCallback listener;
  public final AdHistoryCache completionToken;

  public ResultCallbackAdapter(AdCallback params, AdHistoryCache token) {
    super();
    listener = params;
    completionToken = token;
  }

  @Override
  public final void onLoadFailedWithCode(int i) {
  }

  @Override
  public final void onLoaded() {
    x_2 params = listener;
    if (params != null) {
      params.I(completionToken);
    }
  }

  @Override
  public final void onLoadFailed(ErrorInfo params) {
    // The null check comes before conversion, so toLoadFailure is not called when no listener is
    // set.
    if (listener == null) return;
    LoadFailure error = params.toLoadFailure();
    listener.G(error);
  }
}
