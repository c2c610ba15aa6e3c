package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.daldeLia.telegram.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Every binding class in the build inflates its layout and finds all its views there. */
@RunWith(RobolectricTestRunner::class)

class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val names = javaClass.classLoader!!.getResources("app/ui/binding").toList().flatMap { File(it.toURI()).list()!!.toList() }
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in names.distinct().filter { it.endsWith("Binding.class") || Regex("Binding\\d\\.class$").containsMatchIn(it) }) {
            val type = Class.forName("app.ui.binding." + name.removeSuffix(".class"))
            val inflate = type.methods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.contentEquals(
                    arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                )
            } ?: continue
            try {
                val binding = inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
                if (binding.root == null) failures += type.simpleName else inflated++
            } catch (e: Exception) {
                failures += "${type.simpleName}: ${(e.cause ?: e)}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("no binding inflated", inflated > 0)
    }
}
