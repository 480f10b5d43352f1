// Stand-in for the Android host: starts the app under Robolectric as a device would, from its
// manifest, with the backend stand-in on this machine, and prints what it did.
// Run: mvn -q test -Dtest=Host (see README).
package standin

import com.obmenix.ma.android.MyApplication
import com.obmenix.ma.android.R
import com.obmenix.ma.android.dagger.common.modules.ServicesModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Host {
    @Test
    fun start() {
        Backend().use { backend ->
            System.setProperty(ServicesModule.BASE_URL_PROPERTY, backend.url)
            val app = RuntimeEnvironment.getApplication() as MyApplication
            val component = app.component
            println("Started ${app.javaClass.name} from the manifest, with ${component.javaClass.simpleName}")
            println("Backend stand-in at ${backend.url}")
            println("Build: ${component.buildInfo()}")
            println("Client ids: ${component.prodClientId()}, ${component.testClientId()}, ${component.intClientId()}")
            println("Snackbar location id: ${component.snackbarLocationResId()}")
            println("Places client ${component.placesClient().javaClass.simpleName}, key ${app.getString(R.string.google_maps_api_key)}")
            println("Repositories: ${listOf(component.reportStepperRepository(), component.geocoderRepository(),
                component.draftDelegate(), component.attachmentRepository(), component.userIssuesRepository(),
                component.boardsRepository(), component.issueDetailRepository()).map { it.javaClass.simpleName }}")
            val draft = component.reportStepperRepository().freshDraft(false).blockingGet().second
            println("Fresh draft at ${draft.location}, categories: ${draft.requestCategories.map { it.id }}")
            println("Sign-in address: ${component.authManager().buildUri("login")}")
        }
    }
}
