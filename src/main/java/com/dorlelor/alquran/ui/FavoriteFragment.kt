/*
 * Shows the favourite surahs in a searchable list and keeps it in step with the player. The surah
 * list comes from SurahViewModel, and the current song and play state come from the shared
 * PlayerViewModel. The app.nav observers receive this fragment and react to that data. Row actions
 * from SurahAdapter and the header's play-all button are passed on to the host activity through
 * listener interfaces captured in onAttach. The search field filters the adapter and sets its
 * hideOptions flag while the user searches.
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
import androidx.fragment.app.viewModels

import app.playlist.ui.SurahAdapter
import app.callback.MessageCallback
import app.callback.SurahActionListener
import app.callback.SurahListListener
import app.callback.SurahPlayListener
import app.callback.SurahSelectListener
import app.player.ui.PlaylistViews as FragmentFavoriteBinding
import app.nav.FavoriteFragmentBase
import app.nav.FavoriteIndexObserver
import app.nav.FavoriteSongObserver
import app.nav.FavoriteSurahsObserver
import com.dorlelor.alquran.player.PlayerViewModel
import com.dorlelor.alquran.R
import com.dorlelor.alquran.data.model.SurahEntity
import com.dorlelor.alquran.viewmodels.SurahViewModel

class FavoriteFragment : FavoriteFragmentBase(), SurahAdapter.SurahActionListener {

    /**
     * These host-activity listeners stay null when the host does not implement them, and every
     * call site uses ?. so such actions do nothing.
     */
    private var activityCallback: MessageCallback? = null
    private var playAllCallback: SurahListListener? = null
    private var surahCallback: SurahPlayListener? = null
    private var deleteCallback: SurahSelectListener? = null
    private var playlistCallback: SurahActionListener? = null

    // region Views
    lateinit var binding: FragmentFavoriteBinding
    private lateinit var searchView : SearchView
    private val viewModel: SurahViewModel by viewModels()
    private val playerViewModel = PlayerViewModel.get()
    // endregion


    // region Viewss and Attrs
    private lateinit var adapter: SurahAdapter
    // endregion

    @JvmField
    var surahs: MutableList<SurahEntity> = mutableListOf()

    companion object {
        @JvmField
        val defaultIndex: Int = 0

        const val TAG = "FavoriteFragment"

        // Gives static access to the private adapter, for example for code outside this class.
        @JvmStatic
        fun requireAdapter(fragment: FavoriteFragment) = fragment.adapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The casts run in sequence, so the first interface the host lacks throws and leaves that
        // callback and all later ones null. The onMessage call happens only if the first cast
        // succeeds.
        try {
            activityCallback = context as MessageCallback
            activityCallback?.onMessage(this@FavoriteFragment.javaClass.simpleName)
            playAllCallback = context as SurahListListener
            surahCallback = context as SurahPlayListener
            deleteCallback = context as SurahSelectListener
            playlistCallback = context as SurahActionListener
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called, searchView stays uninitialised,
        // and selecting the search item would throw.
        setHasOptionsMenu(true);

    }

    /**
     * This assumes the menu already contains app_bar_search. It also assigns the lateinit
     * searchView that onOptionsItemSelected later relies on.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        (requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager).also { searchManager ->
            val searchItem:MenuItem = menu.findItem(R.id.app_bar_search)
            searchItem.isVisible = true
            searchView = searchItem.actionView as SearchView
            searchView.let{
                it.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
                it.isIconified = false
                it.maxWidth = Int.MAX_VALUE
                it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        adapter.filter.filter(query)
                        // Returning false leaves the SearchView's default handling in place. Both
                        // submit and each keystroke run the adapter's filter.
                        return false
                    }
                    override fun onQueryTextChange(newText: String?): Boolean {
                        adapter.filter.filter(newText)
                        return false
                    }
                })
                it.setOnCloseListener(object : SearchView.OnCloseListener { override fun onClose(): Boolean {
                    // Closing the search restores the row options hidden in onOptionsItemSelected
                    // and redraws every row.
                    adapter.hideOptions = false
                    adapter.notifyDataSetChanged()
                    return true
                }})
                // Losing focus also ends the options-hidden mode, even if the query text remains.
                it.setOnQueryTextFocusChangeListener { _, hasFocus ->
                    if (!hasFocus){
                        adapter.hideOptions = false
                        adapter.notifyDataSetChanged()
                    }
                }
            }

        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentFavoriteBinding.inflate(inflater, container, false)

        // The adapter receives this fragment as its action listener, so its row actions arrive at
        // the overrides below.
        adapter=SurahAdapter(requireActivity() as AppCompatActivity, this@FavoriteFragment.javaClass.simpleName, surahs, this)
        binding.rvList.adapter = adapter

        viewModel.favouriteSurahs.observe(viewLifecycleOwner, FavoriteSurahsObserver(this))
        // currentSong drives two observers, and playState reuses the index observer with mode 1
        // instead of 0. Each is bound to viewLifecycleOwner, so they detach when the view is
        // destroyed.
        playerViewModel.currentSong.observe(viewLifecycleOwner, FavoriteIndexObserver(0, this))
        playerViewModel.currentSong.observe(viewLifecycleOwner, FavoriteSongObserver(this))
        playerViewModel.playState.observe(viewLifecycleOwner, FavoriteIndexObserver(1, this))
        binding.textViewFavHeaderPlayAll.setOnClickListener {
            // Play-all starts from the first favourite and passes the whole list. An empty list is
            // ignored.
            if (surahs.isNotEmpty()) playAllCallback?.onSurahList(surahs[0], surahs)
        }

        return binding.root
    }
    override fun onShare(surah: SurahEntity) {
        surahCallback?.onSurahShare(surah)
    }
    override fun onPlaylistToggle(playlistId: Long?, surah: SurahEntity, isInPlaylist: Boolean) {
        // The playlist id and membership flag are not forwarded. The host receives only the surah
        // and this fragment's class name.
        playlistCallback?.onSurahAction(surah, FavoriteFragment::class.java.simpleName)
    }
    override fun onFavoriteToggle(surah: SurahEntity) {
        deleteCallback?.onSurahSelected(surah)
    }
    override fun onPlay(surah: SurahEntity, list: List<SurahEntity>) {
        playAllCallback?.onSurahList(surah, list)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This branches on a Boolean, so only the search item is consumed and every other item
        // returns false to the default handling.
        return when (item.itemId == R.id.app_bar_search) {
            true -> {
                searchView.let{
                    it.isIconified = false
                    it.requestFocus()
                    it.queryHint = getString(R.string.all_search_placeholder) }
                // Row options stay hidden until the search closes or loses focus.
                adapter.hideOptions = true
                true
            }
            else -> false
        }
    }

}
