package com.obmenix.ma.android

import android.net.Uri
import android.os.Looper
import com.obmenix.ma.android.dagger.common.components.ApplicationComponent
import com.obmenix.ma.android.dagger.common.modules.ServicesModule
import io.reactivex.observers.BaseTestConsumer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Backend
import java.net.HttpURLConnection
import java.net.URL

/**
 * The started app, pointed at a backend stand-in of its own.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val backend = Backend()

    val app: MyApplication get() = RuntimeEnvironment.getApplication() as MyApplication

    val component: ApplicationComponent get() = app.component

    @Before
    fun pointAtBackend() {
        System.setProperty(ServicesModule.BASE_URL_PROPERTY, backend.url)
    }

    @After
    fun stopBackend() = backend.close()

    /** What the browser does with the authorize address: the backend's redirect. */
    fun authorize(uri: Uri): Uri {
        val connection = URL(uri.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        return Uri.parse(connection.getHeaderField("Location"))
    }

    fun signIn() = component.authManager().let { it.validateOAuthUriSingle(authorize(it.buildUri("login"))).blockingGet() }

    /** Runs the main looper until the consumer has ended: Play services' tasks answer there. */
    fun <C : BaseTestConsumer<*, C>> C.awaitOnMain(): C = apply {
        val end = System.currentTimeMillis() + 10_000
        while (!isTerminated && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
