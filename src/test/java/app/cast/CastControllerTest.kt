package app.cast

import android.app.Activity
import org.fourthline.cling.model.meta.RemoteDevice
import org.fourthline.cling.model.meta.Service
import org.fourthline.cling.model.types.UDAServiceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Casting: found devices fill the device list once each, and the video is sent with DIDL metadata. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CastControllerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun deviceEventsKeepOneRowPerDevice() {
        val controller = CastController(activity)
        val events = CastCallbackAdapter(controller)
        val tv = RemoteDevice("uuid:tv", "Living room TV", listOf(Service(UDAServiceType("AVTransport"))))

        events.remoteDeviceAdded(null, tv)
        events.remoteDeviceUpdated(null, RemoteDevice("uuid:tv", "Living room TV", emptyList()))
        assertEquals(listOf("Living room TV"), controller.devices.map { it.text })

        events.remoteDeviceRemoved(null, tv)
        assertTrue(controller.devices.isEmpty())
    }

    @Test
    fun videoIsDescribedAsDidlVideoItem() {
        val didl = CastController(activity).buildDidlFor("http://host/v.mp4", "id", "name")

        assertTrue(didl.startsWith("<?xml version=\"1.0\"?><DIDL-Lite "))
        assertTrue(didl.contains("<item id=\"id\" parentID=\"0\" restricted=\"0\"><dc:title>name</dc:title>"))
        assertTrue(didl.contains("<upnp:class>object.item.videoItem</upnp:class>"))
        assertTrue(didl.endsWith("</item></DIDL-Lite>"))
    }
}
