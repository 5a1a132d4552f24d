package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.sellavo.seqvence.R
import kotlinx.coroutines.launch

/**
 * A list of names to pick from (the demo songs of ActivitySongs, the templates of
 * ActivityNewProject, as the argument "kind" says, else defaultKind): the list goes in through
 * PickerResultUpdater kind 0, a picked name goes back to the host screen through kind 1.
 */
open class NamePickerFragment : Fragment() {

    @JvmField
    var binding: PickerBinding? = null
    @JvmField
    val itemHandler = PickerResultUpdater(this, 1)

    fun getHostActivity(): FragmentActivity = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.fragment_name_picker, container, false) as RecyclerView
        binding = PickerBinding(list)
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val projects = GrooveboxController.get().projectManager
        val songs = (arguments?.getString("kind") ?: defaultKind()) == KIND_SONGS
        viewLifecycleOwner.lifecycleScope.launch {
            val names = if (songs) projects.listSongsAsync() else projects.listTemplatesAsync()
            PickerResultUpdater(this@NamePickerFragment, 0).invoke(names)
        }
    }

    /** What is listed when the arguments name no kind (the older pickers get their screen's extras). */
    protected open fun defaultKind() = KIND_TEMPLATES

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val KIND_SONGS = "songs"
        const val KIND_TEMPLATES = "templates"

        @JvmStatic
        fun newInstance(kind: String) = NamePickerFragment().apply { arguments = Bundle().apply { putString("kind", kind) } }
    }
}

/** The view of fragment_name_picker that NamePickerFragment binds. */
class PickerBinding(@JvmField val list: RecyclerView)
