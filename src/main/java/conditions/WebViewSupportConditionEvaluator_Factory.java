package conditions;

import Lt.d_2;
import su.a_2;
import webview.WebViewSupportChecker;

/**
 * Factory for WebViewSupportConditionEvaluator, backed by a WebViewSupportChecker source.
 */
public final class WebViewSupportConditionEvaluator_Factory implements d_2<WebViewSupportConditionEvaluator> {
    private final a_2<WebViewSupportChecker> provider;

    public WebViewSupportConditionEvaluator_Factory(a_2<WebViewSupportChecker> provider) {
        this.provider = provider;
    }

    public static WebViewSupportConditionEvaluator_Factory create(a_2<WebViewSupportChecker> provider) {
        return new WebViewSupportConditionEvaluator_Factory(provider);
    }

    public static WebViewSupportConditionEvaluator newInstance(WebViewSupportChecker webViewSupportChecker) {
        return new WebViewSupportConditionEvaluator(webViewSupportChecker);
    }

    @Override
    public WebViewSupportConditionEvaluator get() {
        // Every call constructs a new evaluator. If the source throws, the exception propagates
        // and no evaluator is built.
        return newInstance(this.provider.get());
    }
}
