/*
 * Dagger factory that creates WebViewSupportConditionEvaluator from a WebViewSupportChecker. The
 * provider is stored at construction and resolved only when get() calls newInstance.
 * ConditionEvaluator takes the result as its twenty-first dependency.
 */
package conditions;

import app.dialog.conditions.WebViewSupportConditionEvaluator;
import dagger.internal.Factory;
import javax.inject.Provider;
import webview.WebViewSupportChecker;

public final class WebViewSupportConditionEvaluator_Factory implements Factory<WebViewSupportConditionEvaluator> {
    private final Provider<WebViewSupportChecker> provider;

    public WebViewSupportConditionEvaluator_Factory(Provider<WebViewSupportChecker> provider) {
        this.provider = provider;
    }

    public static WebViewSupportConditionEvaluator_Factory create(Provider<WebViewSupportChecker> provider) {
        return new WebViewSupportConditionEvaluator_Factory(provider);
    }

    public static WebViewSupportConditionEvaluator newInstance(WebViewSupportChecker webViewSupportChecker) {
        return new WebViewSupportConditionEvaluator(webViewSupportChecker);
    }

    @Override
    public WebViewSupportConditionEvaluator get() {
        // One checker lookup and one new evaluator per call.
        return newInstance(this.provider.get());
    }
}
