/*
 * Sends a map of field names to values as a URL-encoded POST to a form's formResponse endpoint and
 * reports whether the server answered with a 2xx status. submit fixes the form id,
 * postFormResponse builds the body and URI, and sendRequest runs a blocking OkHttp call traced
 * through Firebase Performance. An IOException yields false instead of propagating.
 */
package jalvaren

import android.net.Uri
import app.di2.ApiModule
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

class GoogleFormSubmitter {

    fun submit(extras: Map<String, String>): Boolean {
        val googleFormId = "YOUR_GOOGLE_FORM_ID"
        return postFormResponse(googleFormId, extras)
    }

    private fun postFormResponse(formId: String, fields: Map<String, String>): Boolean {
        val formBody = buildFormBody(fields)
        // The base is the system property named by API_BASE_URL_PROPERTY plus "forms/d/e/", or
        // else the Google Docs host, so id "abc" gives .../forms/d/e/abc/formResponse.
        val submitUri = Uri.parse(System.getProperty(ApiModule.API_BASE_URL_PROPERTY)?.let { it + "forms/d/e/" } ?: "https://docs.google.com/forms/d/e/")
            .buildUpon()
            .appendPath(formId)
            .appendPath("formResponse")
            .build()
        return try {
            sendRequest(formBody, submitUri)
        } catch (ignored: IOException) {
            false
        }
    }

    @Throws(IOException::class)
    private fun sendRequest(formBody: FormBody, submitUri: Uri): Boolean {
        val request = Request.Builder()
            .url(submitUri.toString())
            .post(formBody)
            .build()

        // use closes the response once isSuccessful has been read.
        return FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request)).use { it.isSuccessful }
    }

    private fun buildFormBody(fields: Map<String, String>): FormBody {
        val bodyBuilder = FormBody.Builder()
        fields.forEach {
            bodyBuilder.add(it.key, it.value)
        }
        return bodyBuilder.build()
    }

    companion object
}
