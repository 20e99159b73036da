/*
 * Shows the stored playlists in a grid and either opens the tapped one or, when reached from a
 * surah list, adds the passed surah to it. The view model's allPlaylists is watched by an observer
 * built over this fragment. The adapter reports taps, renames and deletes back through the
 * listener methods below. Results of adding a surah go to the host activity as a pair of surah id
 * and message. onCreateView must run before those listener methods, since they use binding and
 * adapter.
 */
package com.dorlelor.alquran.ui

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.dorlelor.alquran.R
import com.dorlelor.alquran.data.model.PlaylistListItem
import com.dorlelor.alquran.data.model.PlaylistSurahEntity
import com.dorlelor.alquran.viewmodels.PlaylistViewModel
import app.callback.MessageCallback
import app.callback.TextPairListener
import app.nav.CancelClickListener
import app.nav.PlaylistCreateClickListener
import app.nav.PlaylistFragmentArgs
import app.nav.PlaylistFragmentBase
import app.nav.PlaylistSurahsObserver
import app.playlist.ui.PlaylistAdapter
import app.player.ui.GridViews
import kotlinx.coroutines.launch

class PlaylistFragment : PlaylistFragmentBase(), PlaylistAdapter.PlaylistActionListener {

    /**
     * Both are set from the host context in onAttach; one stays null if its cast fails there, and
     * the ?. calls on it then do nothing.
     */
    private var hostCallback: TextPairListener? = null
    private var screenListener: MessageCallback? = null

    private lateinit var binding: GridViews
    lateinit var adapter: PlaylistAdapter
    val viewModel by viewModels<PlaylistViewModel>()
    private val navArgs by navArgs<PlaylistFragmentArgs>()
    @JvmField
    var playlists: List<PlaylistListItem> =
        ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first failed cast ends the block, so hostCallback may be set while screenListener
        // stays null, and the name is sent only when both casts succeed.
        try {
            hostCallback = context as TextPairListener
            screenListener = context as MessageCallback
            screenListener?.onMessage("PlaylistFragment")
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_playlist, container, false)
        binding = GridViews.bind(view)

        // Each tap builds a fresh dialog with a single-line text field; the OK handler gets this
        // fragment and that field, and the cancel handler is one shared instance.
        binding.btnAddPlaylist.setOnClickListener {
            val builder = AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
            builder.setTitle("Create Playlist")
            val input = EditText(context)
            input.inputType = InputType.TYPE_CLASS_TEXT
            builder.setView(input)
            builder.setPositiveButton(
                getString(R.string.all_ok),
                PlaylistCreateClickListener(this, input)
            )
            builder.setNegativeButton(
                getString(R.string.all_cancel),
                CancelClickListener.INSTANCE
            )
            builder.show()
        }

        adapter = PlaylistAdapter(requireActivity(), playlists, this)
        binding.grid.adapter = adapter

        viewModel.allPlaylists.observe(
            viewLifecycleOwner,
            PlaylistSurahsObserver(
                this
            )
        )

        return binding.gridContainer
    }

    override fun onOpen(item: PlaylistListItem) {
        // Opened from a surah list: add that surah to the chosen playlist instead of opening it
        if (navArgs.fromViewName == "SurahFragment" ||
            navArgs.fromViewName == "FavoriteFragment"
        ) {
            // Ids are kept as one comma string, and splitting plus trimming lets "3, 7,12" match
            // surahId "7"; a null string makes contains null, which is not true, so the surah is
            // then added.
            val getCommaSeparatedSurahIds = item.commaSeparatedSurahIds
            val getCommaSeparatedSurahIdItems =
                getCommaSeparatedSurahIds?.split(",")
                    ?.map { it.trim() }

            val contains =
                getCommaSeparatedSurahIdItems?.contains(navArgs.surahId)
            if (contains == true) {
                hostCallback?.onPairAction(
                    navArgs.surahId!!,
                    getString(R.string.all_playlist_surah_already_added)
                )
                return
            }

            val playlistSurah = PlaylistSurahEntity(
                playlistId = item.id,
                surahId = navArgs.surahId!!
            )
            // The insert runs on the view model's scope rather than this fragment's view, and the
            // added message below is sent without waiting for it to finish.
            viewModel.viewModelScope.launch {
                viewModel.createPlaylistSurahCoroutine(playlistSurah)
            }

            hostCallback?.onPairAction(
                navArgs.surahId!!,
                getString(R.string.all_playlist_surah_added)
            )
            return
        }

        // Otherwise the playlist's id, title and raw comma id string go to the detail screen under
        // these keys, which that screen must read by the same names.
        val playlistSurahTransferData = bundleOf(
            "playlistId" to item.id,
            "playlistTitle" to item.title,
            "playlistCommaSeparatedSurahId" to
                    item.commaSeparatedSurahIds
        )
        Navigation.findNavController(binding.gridContainer)
            .navigate(
                R.id.action_playlistFragment_to_playlistDetailFragment,
                playlistSurahTransferData
            )
    }

    /**
     * The change goes through the view model, and notifyDataSetChanged redraws the grid from
     * whatever data the adapter holds at that moment.
     */
    override fun onRename(item: PlaylistListItem, modifiedTitle: String) {
        viewModel.renamePlaylist(modifiedTitle, item.id)
        adapter.notifyDataSetChanged()
    }

    override fun onDelete(item: PlaylistListItem) {
        viewModel.deletePlaylist(item.id)
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val TAG = "PlaylistFragment"
    }
}
