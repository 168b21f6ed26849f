package app.loyalty3;

import mvp.BasePresenter;

public interface PrideRelPresenter extends BasePresenter<PrideRelView> {

    /**
     * Declared in addition to the BasePresenter contract for PrideRelView.
     */
    void detachView();
}
