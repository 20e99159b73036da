/*
 * Binds a list of surah entries into RecyclerView rows and lets the list be narrowed by a text
 * filter. The full list stays in allSurahs while rows are drawn from displayedSurahs, which starts
 * as the same list and is replaced only when a filter publishes its results. Each bind reads the
 * adapter's query, isEqualizing and hideOptions flags to decide whether that row shows an animated
 * equalizer and its options panel. setQuery changes only the field, so a rebind through
 * refreshEqualizers or a notify call is needed before rows reflect it.
 */
package app.playlist.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorlelor.alquran.MainApplication
import com.dorlelor.alquran.R
import com.dorlelor.alquran.data.model.SurahEntity
import app.player.ui.RowSurahViewBinding
import java.util.Locale
import kotlin.jvm.internal.Ref

class SurahAdapter(context: AppCompatActivity, from: String, surahList: List<SurahEntity>, listener: SurahActionListener?) :
    RecyclerView.Adapter<SurahAdapter.SurahViewHolder>(), Filterable {
    @JvmField val shareLabel: String
    @JvmField val cancelLabel: String
    @JvmField val addFavLabel: String
    @JvmField val removeFavLabel: String
    @JvmField val addPlaylistLabel: String
    @JvmField val removePlaylistLabel: String
    /**
     * Unfiltered source list; every filter pass reads from it, so filtering never narrows an
     * already filtered result.
     */
    @JvmField var allSurahs: List<SurahEntity> = ArrayList()
    /**
     * Backs getItemCount and onBindViewHolder, so positions index into this list rather than into
     * allSurahs.
     */
    private var displayedSurahs: List<SurahEntity> = ArrayList()
    @JvmField val sourceName: String
    @JvmField val context: AppCompatActivity
    @JvmField val listener: SurahActionListener?
    private var query = ""
    @JvmField var selectedIds: List<String>? = null
    @JvmField var playlistId: Long? = null
    /**
     * When true, binding starts or resumes the looping bar animation on each bound row's
     * equalizer.
     */
    var isEqualizing: Boolean
    /**
     * Sets the options panel to INVISIBLE rather than GONE, so the row keeps the panel's space.
     */
    var hideOptions: Boolean

    init {
        hideOptions = false
        isEqualizing = false
        this.context = context
        sourceName = from
        this.listener = listener
        // The menu labels are read once from the application's resources when the adapter is
        // built.
        shareLabel = MainApplication.getInstance().getResources().getString(R.string.all_share)
        cancelLabel = MainApplication.getInstance().getResources().getString(R.string.all_cancel)
        addFavLabel = MainApplication.getInstance().getResources().getString(R.string.all_add_to_fav)
        removeFavLabel = MainApplication.getInstance().getResources().getString(R.string.all_remove_to_fav)
        addPlaylistLabel = MainApplication.getInstance().getResources().getString(R.string.all_add_to_playlist)
        removePlaylistLabel = MainApplication.getInstance().getResources().getString(R.string.all_remove_to_playlist)
        allSurahs = surahList
        // Both fields refer to the same list object until publishResults assigns a new one.
        displayedSurahs = allSurahs
    }

    /**
     * Does not notify the adapter; rows keep the old highlight until they are rebound.
     */
    fun setQuery(query: String) {
        this.query = query
    }

    override fun getItemCount(): Int {
        return displayedSurahs.size
    }

    /**
     * Rebinds every row only if a row could be showing an equalizer; with isEqualizing false and
     * an empty query this does nothing.
     */
    fun refreshEqualizers() {
        if (this.isEqualizing || query.length > 0) {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SurahViewHolder, position: Int) {
        val surah = displayedSurahs[position]
        holder.binding.tvSurahId.text = surah.id
        holder.binding.tvSurahTitle.text = surah.title
        // Looks the image up by name, so id "1" resolves to mipmap/sura_1; getIdentifier returns 0
        // when no such resource exists.
        holder.binding.imgSurahArabicTitle.setImageResource(context.getResources().getIdentifier(context.getPackageName() + ":mipmap/sura_" + surah.id, null, null))
        // Holders are recycled, so the panel is hidden first and shown again only for the matching
        // row below.
        holder.binding.llEqualizerPanel.visibility = View.GONE

        // Pause the playing animation and shrink the equalizer bars to their idle height
        val equalizer = holder.binding.equalizer
        val playAnimatorSet = equalizer.playAnimatorSet
        // Pausing rather than ending the set keeps its progress, so the isPaused branch further
        // down can resume it.
        if (playAnimatorSet != null && playAnimatorSet.isRunning && playAnimatorSet.isStarted) {
            playAnimatorSet.pause()
        }
        val stopAnimatorSet = equalizer.stopAnimatorSet
        // The stop set is built once per equalizer view and cached on it; later binds restart it
        // only if it is not already started. It scales all three bars to 0.1 over 200 ms.
        if (stopAnimatorSet == null) {
            val firstBarAnimator = ObjectAnimator.ofFloat(equalizer.firstBar, "scaleY", 0.1f)
            val secondBarAnimator = ObjectAnimator.ofFloat(equalizer.secondBar, "scaleY", 0.1f)
            val thirdBarAnimator = ObjectAnimator.ofFloat(equalizer.thirdBar, "scaleY", 0.1f)
            val newStopAnimatorSet = AnimatorSet()
            equalizer.stopAnimatorSet = newStopAnimatorSet
            newStopAnimatorSet.playTogether(thirdBarAnimator, secondBarAnimator, firstBarAnimator)
            newStopAnimatorSet.duration = 200L
            newStopAnimatorSet.start()
        } else if (!stopAnimatorSet.isStarted) {
            stopAnimatorSet.start()
        }

        // For example, query "36" shows the panel only on the row whose id is "36".
        if (query == surah.id) {
            holder.binding.llEqualizerPanel.visibility = View.VISIBLE
        }
        if (isEqualizing) {
            // Start (or resume) the looping equalizer bar animation
            val currentPlayAnimatorSet = equalizer.playAnimatorSet
            // Built once per equalizer view and cached, so rebinding a row does not stack new
            // animators on its bars.
            if (currentPlayAnimatorSet == null) {
                val firstBarAnimator = ObjectAnimator.ofFloat(
                    equalizer.firstBar, "scaleY",
                    0.2f, 0.8f, 0.1f, 0.1f, 0.3f, 0.1f, 0.2f, 0.8f, 0.7f, 0.2f, 0.4f, 0.9f, 0.7f, 0.6f,
                    0.1f, 0.3f, 0.1f, 0.4f, 0.1f, 0.8f, 0.7f, 0.9f, 0.5f, 0.6f, 0.3f, 0.1f
                )
                // -1 is ValueAnimator.INFINITE, so each bar loops until the set is paused.
                firstBarAnimator.repeatCount = -1
                val secondBarAnimator = ObjectAnimator.ofFloat(
                    equalizer.secondBar, "scaleY",
                    0.2f, 0.5f, 1.0f, 0.5f, 0.3f, 0.1f, 0.2f, 0.3f, 0.5f, 0.1f, 0.6f, 0.5f, 0.3f, 0.7f,
                    0.8f, 0.9f, 0.3f, 0.1f, 0.5f, 0.3f, 0.6f, 1.0f, 0.6f, 0.7f, 0.4f, 0.1f
                )
                secondBarAnimator.repeatCount = -1
                val thirdBarAnimator = ObjectAnimator.ofFloat(
                    equalizer.thirdBar, "scaleY",
                    0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.6f, 0.5f, 1.0f, 0.5f, 0.6f, 0.7f, 0.2f, 0.3f,
                    0.1f, 0.5f, 0.4f, 0.6f, 0.7f, 0.1f, 0.4f, 0.3f, 0.1f, 0.4f, 0.3f, 0.7f
                )
                thirdBarAnimator.repeatCount = -1
                val newPlayAnimatorSet = AnimatorSet()
                equalizer.playAnimatorSet = newPlayAnimatorSet
                newPlayAnimatorSet.playTogether(secondBarAnimator, thirdBarAnimator, firstBarAnimator)
                // An AnimatorSet duration overrides the duration of each child animator, so each
                // bar runs through all 26 of its keyframes in one cycle of this length.
                newPlayAnimatorSet.duration = equalizer.animationDuration
                newPlayAnimatorSet.interpolator = LinearInterpolator()
                newPlayAnimatorSet.start()
            } else if (currentPlayAnimatorSet.isPaused) {
                currentPlayAnimatorSet.resume()
            }
        }
        // Show/hide options panel
        holder.binding.flOptionsPanel.visibility = View.VISIBLE
        if (hideOptions) {
            holder.binding.flOptionsPanel.visibility = View.INVISIBLE
        }

        // Row click listener
        holder.binding.root.setOnClickListener(SurahClickListener(this, surah))

        // Menu click listener
        holder.binding.flOptionsPanel.setOnClickListener(SurahMenuClickListener(this, surah, Ref.BooleanRef()))
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurahViewHolder {
        val binding = RowSurahViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        return SurahViewHolder(binding)
    }




    /**
     * Returns a fresh filter on each call; its results still go to this adapter's displayedSurahs.
     */
    override fun getFilter(): Filter {
        return SurahFilter()
    }

    inner class SurahFilter : Filter() {
        /**
         * Titles match without regard to case in the default locale, so "al" matches "Al-Fatiha",
         * while subTitle is matched case-sensitively against the raw input. An empty input returns
         * allSurahs itself.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()
            val surahs: List<SurahEntity>
            if (charString.length == 0) {
                surahs = allSurahs
            } else {
                val matches: MutableList<SurahEntity> = ArrayList()
                for (surah in allSurahs) {
                    if (surah.title.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault()))
                        || surah.subTitle.contains(charSequence)
                    ) {
                        matches.add(surah)
                    }
                }
                surahs = matches
            }
            // Only publishResults, on the UI thread, replaces displayedSurahs.
            val filterResults = FilterResults()
            filterResults.values = surahs
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Runs on the UI thread, so swapping the list and notifying here keeps the list in
            // step with what RecyclerView is told.
            displayedSurahs = filterResults.values as ArrayList<SurahEntity>
            notifyDataSetChanged()
        }
    }
    class SurahViewHolder(val binding: RowSurahViewBinding) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * Callbacks the hosting screen implements; onPlaylistToggle passes playlistId through as
     * given, and that value may be null.
     */
    interface SurahActionListener {
        fun onShare(surah: SurahEntity)
        fun onPlaylistToggle(playlistId: Long?, surah: SurahEntity, isInPlaylist: Boolean)
        fun onFavoriteToggle(surah: SurahEntity)
        fun onPlay(surah: SurahEntity, surahs: List<SurahEntity>)
    }
}
