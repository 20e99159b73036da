/*
 * Lists all surahs with search and passes every per-row action out to the host activity. The
 * adapter is built over surahs and is fed through observers of the surah list and of the shared
 * player's play state and current song, each handed this fragment. Choosing the search menu item
 * opens the search view and sets hideOptions on the adapter; closing search or losing focus clears
 * it again. Share, favourite, playlist and play taps go to listeners cast from the host in
 * onAttach.
 */
package com.dorlelor.alquran.ui

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.dorlelor.alquran.R
import com.dorlelor.alquran.data.model.SurahEntity
import com.dorlelor.alquran.viewmodels.SurahViewModel
import app.callback.MessageCallback
import app.callback.SurahActionListener
import app.callback.SurahListListener
import app.callback.SurahPlayListener
import app.callback.SurahSelectListener
import app.nav.SurahFragmentBase
import app.nav.SurahListObserver
import app.nav.SurahPlayStateObserver
import app.nav.SurahSongObserver
import app.playlist.ui.SurahAdapter
import app.player.ui.ListContainerViews
import com.dorlelor.alquran.player.PlayerViewModel

class SurahFragment : SurahFragmentBase(), SurahAdapter.SurahActionListener {

    /**
     * Each is set from the host context in onAttach; any left null makes its forwarding method
     * below do nothing.
     */
    private var activityListener: MessageCallback? = null
    private var playerListener: SurahListListener? = null
    private var surahListener: SurahPlayListener? = null
    private var favoriteListener: SurahSelectListener? = null
    private var playlistListener: SurahActionListener? = null

    private lateinit var binding: ListContainerViews
    private lateinit var searchView: SearchView
    private lateinit var adapter: SurahAdapter
    private val viewModel by viewModels<SurahViewModel>()
    /**
     * The app-wide player state, whose playState and currentSong are observed below.
     */
    private val playerViewModel = PlayerViewModel.get()
    @JvmField
    var surahs: List<SurahEntity> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts run in order and the first failure ends the block, so the name is sent whenever
        // the host is a MessageCallback, but a host that is not a SurahSelectListener also leaves
        // playlistListener null.
        try {
            activityListener = context as MessageCallback
            activityListener?.onMessage("SurahFragment")
            playerListener = context as SurahListListener
            surahListener = context as SurahPlayListener
            favoriteListener = context as SurahSelectListener
            playlistListener = context as SurahActionListener
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        // This method inflates no menu, so it relies on app_bar_search already being in menu; it
        // makes that item visible and takes its action view as the search view.
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val menuItem = menu.findItem(R.id.app_bar_search)
        menuItem.isVisible = true
        searchView = menuItem.actionView as SearchView
        val searchColor = ContextCompat.getColor(requireActivity(), R.color.colorLightGrey)
        searchView.setBackgroundColor(searchColor)
        searchView.setSearchableInfo(
            searchManager.getSearchableInfo(requireActivity().componentName)
        )
        // Shown expanded rather than as an icon, and allowed to take the full toolbar width.
        searchView.isIconified = false
        searchView.maxWidth = Int.MAX_VALUE
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Both submit and each keystroke run the adapter's filter with the query; returning
            // false leaves SearchView's own default handling in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                adapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })
        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            // Leaving search clears hideOptions and redraws the rows; returning true tells
            // SearchView the close is handled, so it skips its default clearing and collapsing.
            override fun onClose(): Boolean {
                adapter.hideOptions = false
                adapter.notifyDataSetChanged()
                return true
            }
        })
        // Losing focus resets hideOptions and redraws the rows the same way as close.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                adapter.hideOptions = false
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_surah, container, false)
        binding = ListContainerViews.bind(view)
        // The adapter gets the activity, the origin name "SurahFragment", the starting surahs list
        // and this fragment as its action listener.
        adapter = SurahAdapter(
            requireActivity() as AppCompatActivity,
            "SurahFragment", surahs, this
        )
        binding.recyclerView.adapter = adapter
        viewModel.allSurahs.observe(viewLifecycleOwner, SurahListObserver(this))
        // These two observers follow this view's lifecycle, so they end with it.
        playerViewModel.playState.observe(viewLifecycleOwner, SurahPlayStateObserver(this))
        playerViewModel.currentSong.observe(viewLifecycleOwner, SurahSongObserver(this))
        return binding.frameContainer
    }

    override fun onShare(surah: SurahEntity) {
        surahListener?.onSurahShare(surah)
    }

    override fun onPlaylistToggle(
        playlistId: Long?,
        surah: SurahEntity,
        isInPlaylist: Boolean
    ) {
        // Only the surah and this screen's name are forwarded; the host decides what the toggle
        // does.
        playlistListener?.onSurahAction(surah, "SurahFragment")
    }

    override fun onFavoriteToggle(surah: SurahEntity) {
        favoriteListener?.onSurahSelected(surah)
    }

    override fun onPlay(
        surah: SurahEntity,
        list: List<SurahEntity>
    ) {
        // The tapped surah goes out together with the list it was tapped in.
        playerListener?.onSurahList(surah, list)
    }

    /**
     * Picking the search item readies the view for typing, shows the hint and sets hideOptions
     * until close or focus loss clears it; other items return false so other handlers may take
     * them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.app_bar_search -> {
                searchView.isIconified = false
                searchView.requestFocus()
                searchView.queryHint = getString(R.string.all_search_placeholder)
                adapter.hideOptions = true
                return true
            }
            else -> {
                return false
            }
        }
    }

    companion object {
        const val TAG = "SurahFragment"

        /**
         * Gives outside code, as a static method for Java callers, the adapter that is otherwise
         * private here; calling it before onCreateView throws, since the lateinit field is still
         * unset.
         */
        @JvmStatic
        fun adapterOf(fragment: SurahFragment) = fragment.adapter
    }
}
