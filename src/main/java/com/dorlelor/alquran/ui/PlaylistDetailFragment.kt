/*
 * Shows the surahs of one playlist, chosen by navigation arguments, in a list whose adapter is fed
 * by a repository flow observed for the view's lifetime. In onAttach the host activity is cast to
 * several callback interfaces, and the adapter's play, share, favorite and playlist actions are
 * passed on to them. The options menu adds a search view that filters the adapter, a rename dialog
 * whose OK button goes to PlaylistRenameListener, and a delete that removes the playlist and
 * navigates to the playlist list. The lateinit binding and adapter are set in onCreateView, and
 * updateTitle and the search callbacks read them when they run.
 */
package com.dorlelor.alquran.ui

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SearchView.OnCloseListener
import androidx.appcompat.widget.SearchView.OnQueryTextListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs

import com.dorlelor.alquran.MainApplication
import com.dorlelor.alquran.R
import com.dorlelor.alquran.data.model.SurahEntity
import com.dorlelor.alquran.viewmodels.PlaylistViewModel
import com.dorlelor.alquran.viewmodels.SurahViewModel

import app.playlist.ui.SurahAdapter
import app.callback.MessageCallback
import app.callback.Marker
import app.callback.SurahActionListener
import app.callback.SurahListListener
import app.callback.SurahPlayListener
import app.callback.SurahSelectListener
import app.nav.PlaylistDetailFragmentBase
import app.nav.PlaylistDetailFragmentArgs
import app.nav.PlaylistDetailSurahsObserver
import app.nav.PlaylistRenameListener
import app.nav.CancelListener
import app.nav.PlaylistSongObserver
import app.observers.PlaylistObserver
import app.player.ui.FragmentPlaylistDetailBinding
import com.dorlelor.alquran.player.PlayerViewModel

import kotlinx.coroutines.launch

/**
 * Implements the adapter's action interface, and this instance is handed to the adapter in
 * onCreateView so row actions call back here.
 */
class PlaylistDetailFragment : PlaylistDetailFragmentBase(), SurahAdapter.SurahActionListener {
    lateinit var binding: FragmentPlaylistDetailBinding
    val args: PlaylistDetailFragmentArgs by navArgs()
    private val surahViewModel: SurahViewModel by viewModels()
    private val playlistViewModel: PlaylistViewModel by viewModels()
    /**
     * Taken from PlayerViewModel.get() rather than from this fragment's view model store, and read
     * with !! below, so a null result would throw in onCreateView.
     */
    private val sharedViewModel = PlayerViewModel.get()
    private lateinit var searchView: SearchView
    lateinit var adapter: SurahAdapter
    /**
     * This same list instance is given to the adapter, and Play All reads from it, so both see
     * whatever it currently holds.
     */
    var surahs: ArrayList<SurahEntity> = ArrayList()
    private var messageCallback: MessageCallback? = null
    private var surahListListener: SurahListListener? = null
    private var surahPlayListener: SurahPlayListener? = null
    private var surahSelectListener: SurahSelectListener? = null
    private var surahActionListener: SurahActionListener? = null
    private var marker: Marker? = null

    /**
     * Saves the new title through the view model, then shows it in the header and action bar;
     * args.playlistTitle is not changed, so the rename dialog still prefills the title from the
     * navigation arguments.
     */
    fun updateTitle(plid: Long, playlistTitle: String) {
        playlistViewModel.renamePlaylist(playlistTitle, plid)
        binding.txtPlaylistName.text = playlistTitle
        (requireActivity() as AppCompatActivity).supportActionBar?.title = playlistTitle
        adapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The casts run in order and any failure is silently caught, so the listeners cast before
        // the failing one stay set and the rest stay null; the null checks in the handlers below
        // depend on this.
        try {
            messageCallback = context as MessageCallback
            messageCallback!!.onMessage("PlaylistDetailFragment")
            surahListListener = context as SurahListListener
            surahPlayListener = context as SurahPlayListener
            surahSelectListener = context as SurahSelectListener
            surahActionListener = context as SurahActionListener
            marker = context as Marker
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        this.setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_playlist_view, menu)
        // Associate searchable configuration with the SearchView
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchMenuItem = menu.findItem(R.id.app_bar_search)
        // The search item shows in the toolbar; a tap reaches the app_bar_search branch of
        // onOptionsItemSelected.
        searchMenuItem.isVisible = true
        searchView = searchMenuItem.actionView as SearchView
        searchView.setSearchableInfo(
            searchManager
                .getSearchableInfo(requireActivity().componentName)
        )
        // Expands the search field at once instead of showing only the icon.
        searchView.isIconified = false
        // Lets the expanded search field take the full toolbar width.
        searchView.maxWidth = Int.MAX_VALUE

        // listening to search query text change
        searchView.setOnQueryTextListener(object : OnQueryTextListener {
            // Submit and every text change both run the adapter's filter, and returning false
            // leaves the SearchView's default handling in place.
            override fun onQueryTextSubmit(query: String): Boolean {
                val filter = adapter.filter
                filter.filter(query)
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                val filter = adapter.filter
                filter.filter(query)
                return false
            }
        })
        searchView.setOnCloseListener(object : OnCloseListener {
            // Shows row options again, the reverse of the app_bar_search branch; returning true
            // tells the SearchView the close is handled, so its default clearing and collapsing is
            // skipped.
            override fun onClose(): Boolean {
                adapter.hideOptions = (false)
                adapter.notifyDataSetChanged()
                return true
            }
        })
        searchView.setOnQueryTextFocusChangeListener(object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // Only a loss of focus restores the options; gaining focus changes nothing.
                if (!hasFocus) {
                    adapter.hideOptions = (false)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment returns the root and the
        // container attaches it.
        binding = FragmentPlaylistDetailBinding.inflate(inflater, container, false)
        adapter = SurahAdapter(requireActivity() as AppCompatActivity, "PlaylistDetailFragment", surahs, this)
        binding!!.rvList.adapter = adapter
        (requireActivity() as AppCompatActivity).supportActionBar?.title = args.playlistTitle
        binding.txtPlaylistName.text = args.playlistTitle
        // Converts the playlist's surah flow for args.playlistId into LiveData so the observer
        // receives each emitted list while the view exists.
        surahViewModel.surahRepository.allSurahsByPlayListId(args.playlistId).asLiveData()
            .observe(viewLifecycleOwner, PlaylistDetailSurahsObserver(this))
        // These three observers follow this view's lifecycle, so they end with it.
        sharedViewModel!!.playState.observe(
            viewLifecycleOwner, PlaylistObserver<Any>(0, this)
        )
        sharedViewModel!!.currentSong.observe(
            viewLifecycleOwner, PlaylistSongObserver(this)
        )
        // A second observer on currentSong; both this one and PlaylistSongObserver receive every
        // update.
        sharedViewModel!!.currentSong.observe(
            viewLifecycleOwner, PlaylistObserver<Any>(1, this)
        )
        binding!!.txtPlayALL.setOnClickListener {
            // With an empty list the tap does nothing; otherwise playback starts at the first
            // surah with the whole list as the queue.
            if (surahs.isNotEmpty()) {
                if (surahListListener != null) surahListListener!!.onSurahList(
                    surahs[0],
                    surahs
                )
            }
        }
        return binding!!.root
    }

    override fun onShare(surah: SurahEntity) {
        if (surahPlayListener != null) surahPlayListener!!.onSurahShare(surah)
    }

    override fun onPlaylistToggle(playlistId: Long?, surah: SurahEntity, isInPlaylist: Boolean) {
        // A true flag with a known playlistId removes the surah from this playlist. A null
        // playlistId does nothing, and a false flag goes to the host instead.
        if (isInPlaylist) {
            if (playlistId != null) {
                // The delete runs in a coroutine, so the redraw below happens right after the
                // launch and does not wait for the delete to finish.
                playlistViewModel.viewModelScope.launch {
                    playlistViewModel.deletePlaylistSurah(
                        playlistId, surah.id
                    )
                }
                adapter.notifyDataSetChanged()
            }
        } else {
            // The surah and the fragment's name are passed so the host knows which screen the
            // request came from.
            if (surahActionListener != null) surahActionListener!!.onSurahAction(
                surah,
                "PlaylistDetailFragment"
            )
        }
    }

    override fun onFavoriteToggle(surah: SurahEntity) {
        if (surahSelectListener != null) surahSelectListener!!.onSurahSelected(surah)
    }

    override fun onPlay(surah: SurahEntity, list: List<SurahEntity>) {
        if (surahListListener != null) surahListListener!!.onSurahList(surah, list)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Builds a rename dialog with a single-line text field prefilled with the navigation
        // title; the OK listener gets the field and the playlist id to read the new name.
        if (id == R.id.action_rename) {
            val playlistId = args.playlistId
            val playlistTitle = args.playlistTitle
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setTitle("Rename Playlist")
            val input = EditText(activity)
            input.inputType = InputType.TYPE_CLASS_TEXT
            input.setText(playlistTitle)
            builder.setView(input)
            builder.setPositiveButton(
                "OK",
                PlaylistRenameListener(this, input, playlistId)
            )
            // Cancel uses a shared listener instance.
            builder.setNegativeButton("Cancel", CancelListener.INSTANCE)
            builder.show()
            return true
        } else if (id == R.id.action_delete) {
            // delete playlist logic
            val playlistId = args.playlistId
            // The playlist is deleted and the screen then navigates away at once, since its
            // arguments now name a playlist that is gone.
            playlistViewModel.deletePlaylist(playlistId)
            val navController = binding.root.findNavController()
            val bundle = Bundle()
            // These are the literal text "null", not null values.
            bundle.putString("fromViewName", "null")
            bundle.putString("surahId", "null")
            navController.navigate(
                R.id.action_playlistDetailFragment_to_playlistFragment,
                bundle,
                null
            )
            return true
        } else if (id == R.id.app_bar_search) {
            // Opening the field and requesting focus brings up input, and hideOptions true hides
            // row options until the field closes or loses focus.
            searchView.isIconified = false //get focus
            searchView.requestFocus()
            searchView.queryHint = getString(R.string.all_search_placeholder)
            adapter.hideOptions = (true)
            return true
        }
        // Unknown items return false so other handlers can process them.
        return false
    }

    companion object {
        const val TAG = "PlaylistDetailFragment"

        /**
         * JvmStatic lets Java callers use PlaylistDetailFragment.getAdapter(fragment) without
         * going through Companion.
         */
        @JvmStatic
        fun getAdapter(fragment: PlaylistDetailFragment) = fragment.adapter

        /**
         * Read once when the companion is first initialized, so MainApplication's instance must
         * already exist by then.
         */
        private val renameLabel: String =
            MainApplication.Companion.getInstance().getResources().getString(R.string.dialog_rename)
        private val deleteLabel: String =
            MainApplication.Companion.getInstance().getResources().getString(R.string.dialog_delete)
    }
}
