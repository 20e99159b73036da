/*
 * Hosts the main screen: a drawer-driven navigation graph, a sliding player panel with a collapsed
 * and an expanded copy of each control, and a banner that appears when the network drops. Callers
 * reach it through the listener interfaces it implements to play a surah list, toggle a favorite,
 * open a playlist, or show or hide the navigation. Playback state flows the other way, from
 * playerViewModel LiveData into both panel copies, while button taps go to the player methods.
 * onCreate must run first, because it sets binding and navController, which the panel, drawer and
 * navigation code reads. The network listener is attached only between onStart and onStop.
 */
package com.dorlelor.alquran.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.dorlelor.alquran.R
import com.dorlelor.alquran.data.model.SurahEntity
import com.dorlelor.alquran.databinding.ActivityHomeBinding
import com.dorlelor.alquran.player.model.ASong
import com.dorlelor.alquran.player.model.Song
import com.dorlelor.alquran.viewmodels.SurahViewModel
import com.google.android.material.navigation.NavigationView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import app.callback.MessageCallback
import app.callback.SurahActionListener
import app.callback.SurahListListener
import app.callback.SurahPlayListener
import app.callback.SurahSelectListener
import app.callback.TextPairListener
import app.log.AppLog
import app.nav.ActionFavoriteToPlaylist
import app.nav.ActionHomeToPlaylist
import app.nav.CollapseOnClickListener
import app.nav.DrawerListener
import app.nav.HomeActivityBase
import app.nav.NavigationListener
import app.nav.SlidingPanelListener
import app.net.monitor.LegacyNetworkMonitor
import app.net.monitor.ModernNetworkMonitor
import app.net.monitor.base.NetworkMonitor
import app.ui.gesture.SwipeGestureListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * HomeActivity sets up the navigation drawer, handles navigation events, and manages
 * communication between various fragments. It also manages the player panel, updating
 * song information and handling player actions such as seeking and toggling favorites.
 */
class HomeActivity : HomeActivityBase(),
    NavigationView.OnNavigationItemSelectedListener, SurahListListener,
    SurahPlayListener, SurahSelectListener, SurahActionListener, MessageCallback,
    NetworkMonitor.StateListener, TextPairListener {

    /**
     * Set in onCreate and public, together with getBinding below, so code outside this class can
     * reach the views. As with any lateinit property, reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityHomeBinding

    /**
     * Taken from the NavHostFragment in onCreate. Drawer, menu, Up and playlist actions all
     * navigate through it.
     */
    lateinit var navController: NavController
    /**
     * Lists the top-level destinations. At these the toolbar shows the drawer icon, and navigateUp
     * opens the drawer instead of popping the back stack.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Kept so it can be registered as a drawer listener and synced. It is nullable only because it
     * is built in onCreate.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * The song last chosen, either through onSurahList or through an intent extra. It is passed to
     * playSong together with songList.
     */
    private var currentSong: Song? = null
    /**
     * The queue handed to playSong. An intent without a list leaves the previous value in place,
     * so a later intent that carries only a song reuses it.
     */
    private var songList: List<ASong>? = null

    /**
     * Activity-scoped, so it survives configuration changes. It supplies surah lookups by id,
     * favorite toggling and the initial surah load.
     */
    val viewModel: SurahViewModel by viewModels()
    /**
     * Built lazily on first access, which is in onStart. On API 24 (N) and later it uses
     * ModernNetworkMonitor; on older releases it uses LegacyNetworkMonitor, which also receives
     * the context.
     */
    private val connectivityMonitor: NetworkMonitor by lazy {
        val context: Context = this
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ModernNetworkMonitor(connectivityManager)
        } else {
            LegacyNetworkMonitor(context, connectivityManager)
        }
    }


    /**
     * The navigation graph is tried first, and at a top-level destination it opens the drawer. The
     * default Up handling runs only if the graph does nothing.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * Fills both panel copies from one song and reveals the panel. It is called from the
     * currentSong observer, from onSurahList and from onNewIntent, so it can run more than once
     * for the same song.
     */
    fun showSong(song: ASong) {
        binding.homeContent.playerSlideView.expandTitle.text = song.title
        binding.homeContent.playerSlideView.collapsedTitle.text = song.title
        // The thumbnail is found by resource name, so song 12 maps to mipmap sura_12 in this
        // package. getIdentifier returns 0 when no such resource exists.
        binding.homeContent.playerSlideView.expandPlayingThumb.setImageResource(resources.getIdentifier("${packageName}:mipmap/sura_${song.songId}", null, null))
        binding.homeContent.playerSlideView.collapsedPlayingThumb.setImageResource(resources.getIdentifier("${packageName}:mipmap/sura_${song.songId}", null, null))
        // length must not be null, or the !! throws. Multiplying by 1000 and then dividing leaves
        // the value in seconds, which formatElapsedTime expects: a length of 125 gives 125000 /
        // 1000 = 125 and the text 02:05.
        val duration = DateUtils.formatElapsedTime(song.length?.times(1000)!! / 1000)
        AppLog.debug(TAG, "duration $duration")
        binding.homeContent.playerSlideView.expandDuration.text = duration
        binding.homeContent.playerSlideView.collapsedDuration.text = duration
        // Only a hidden panel is raised to collapsed; a panel the user has already expanded stays
        // expanded.
        if (binding.homeContent.mainSlidingUpPanel.panelState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            binding.homeContent.mainSlidingUpPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
        // Passing null for isFavorite makes the icon come from a database lookup of this id rather
        // than from a known state.
        setupPlayerControlFavPanel(null, null, song.songId.toString())
    }

    /**
     * Called once from onCreate. It first replays the launch intent, then binds each player
     * LiveData to both copies of its view so the collapsed and expanded panels agree, then wires
     * each button pair to the same action.
     */
    private fun onCreatePlayer() {
        // A song or list in the launching intent goes through the same path as a later intent,
        // including showSong revealing the panel.
        onNewIntent(intent)
        // observe(this) ties each observer to the activity lifecycle, so views update only while
        // the activity is started, and the observers are removed when it is destroyed.
        playerViewModel.songPositionTextData.observe(this) {
            binding.homeContent.playerSlideView.collapsedProgress.text = it
            binding.homeContent.playerSlideView.expandProgress.text = it
        }
        playerViewModel.songDurationTextData.observe(this) {
            binding.homeContent.playerSlideView.collapsedDuration.text = it
            binding.homeContent.playerSlideView.expandDuration.text = it
        }
        playerViewModel.songPositionData.observe(this) {
            binding.homeContent.playerSlideView.collapsedProgressBar.progress = it
            binding.homeContent.playerSlideView.expandProgressBar.progress = it
        }
        playerViewModel.isShuffleData.observe(this) {
            binding.homeContent.playerSlideView.collapsedShuffle.isActivated = it
            binding.homeContent.playerSlideView.expandShuffle.isActivated = it
        }
        // Sets the range of both bars; progress values from songPositionData and from user drags
        // are measured against this max.
        playerViewModel.songDurationData.observe(this) {
            binding.homeContent.playerSlideView.collapsedProgressBar.max = it
            binding.homeContent.playerSlideView.expandProgressBar.max = it
        }
        playerViewModel.isRepeatData.observe(this) {
            binding.homeContent.playerSlideView.collapsedRepeat.isActivated = it
            binding.homeContent.playerSlideView.expandRepeat.isActivated = it
        }
        playerViewModel.playState.observe(this) {
            binding.homeContent.playerSlideView.collapsedPlayPause.isActivated = it
            binding.homeContent.playerSlideView.expandPlayPause.isActivated = it
        }
        playerViewModel.currentSong.observe(this) {
            showSong(it)
        }
        // Repeat carries two flags: isActivated comes from isRepeatData and isSelected from
        // isRepeatAllData, so one view holds both states at once.
        playerViewModel.isRepeatAllData.observe(this) {
            binding.homeContent.playerSlideView.collapsedRepeat.isSelected = it
            binding.homeContent.playerSlideView.expandRepeat.isSelected = it
        }
        // Play/pause is disabled while buffering, so taps are ignored until buffering ends.
        playerViewModel.isBufferingData.observe(this) {
            binding.homeContent.playerSlideView.collapsedPlayPause.isEnabled = !it
            binding.homeContent.playerSlideView.expandPlayPause.isEnabled = !it
        }

        // The cover gets an anonymous SwipeGestureListener that also implements the empty
        // SwipeListener interface and overrides nothing.
        binding.homeContent.playerSlideView.imgCover.setOnTouchListener(object : SwipeGestureListener(this), SwipeListener {})

        // One listener instance is shared by both progress bars, so dragging either bar seeks the
        // same player.
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                AppLog.info(TAG, "onProgressChanged: p0: $seekBar p1: $progress, p2: $fromUser")
                // Only user drags act here. Programmatic updates from the songPositionData
                // observer also fire this callback and are ignored, which keeps the observer and
                // the seek from feeding each other.
                if (fromUser) {
                    val position = progress.toLong()
                    // Progress is treated as milliseconds: 65000 becomes 65 seconds and the text
                    // 01:05. Writing both LiveData values also updates the other bar and the
                    // labels.
                    playerViewModel.songPositionTextData.value =
                        DateUtils.formatElapsedTime(position / 1000)
                    playerViewModel.songPositionData.value = position.toInt()
                    // A seek happens only while songPlayerService is non-null. Without it, only
                    // the displayed position changes.
                    if (songPlayerService != null) {
                        songPlayerService?.mediaAdapter?.playerControl?.seekTo(position)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                AppLog.info(TAG, "onStartTrackingTouch: p0: $seekBar")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                AppLog.info(TAG, "onStopTrackingTouch: p0: $seekBar")
            }
        }.apply {
            binding.homeContent.playerSlideView.collapsedProgressBar.setOnSeekBarChangeListener(this)
            binding.homeContent.playerSlideView.expandProgressBar.setOnSeekBarChangeListener(this)
        }

        // Collapsed player panel
        binding.homeContent.playerSlideView.collapsedSkipToNext.setOnClickListener {
            // Each collapsed control and its expanded counterpart call the same method, so
            // behavior does not depend on the panel's state.
            skipToNext()
        }
        // Expanded player panel
        binding.homeContent.playerSlideView.expandSkipToNext.setOnClickListener {
            skipToNext()
        }
        binding.homeContent.playerSlideView.collapsedSkipToPrevious.setOnClickListener {
            skipToPrevious()
        }
        binding.homeContent.playerSlideView.expandSkipToPrevious.setOnClickListener {
            skipToPrevious()
        }
        binding.homeContent.playerSlideView.collapsedPlayPause.setOnClickListener {
            playPause()
        }
        binding.homeContent.playerSlideView.expandPlayPause.setOnClickListener {
            playPause()
        }
        binding.homeContent.playerSlideView.collapsedFastForward.setOnClickListener {
            fastForward()
        }
        binding.homeContent.playerSlideView.expandFastForward.setOnClickListener {
            fastForward()
        }
        binding.homeContent.playerSlideView.collapsedFastRewind.setOnClickListener {
            fastRewind()
        }
        binding.homeContent.playerSlideView.expandFastRewind.setOnClickListener {
            fastRewind()
        }
        binding.homeContent.playerSlideView.collapsedFavorite.setOnClickListener {
            // The lookup runs on IO without blocking the main thread. Favorite is toggled only
            // while playState is true and a current song exists; otherwise the tap does nothing.
            lifecycleScope.launch {
                val isPlaying = playerViewModel.playState.value
                val currentSong = playerViewModel.currentSong.value
                if (isPlaying == true && currentSong != null) {
                    val entity = withContext(Dispatchers.IO) {
                        viewModel.getSurahById(currentSong.songId.toString())
                    }
                    entity?.let { onSurahSelected(it) }
                }
            }
        }
        // Mirrors the collapsed favorite handler above: it acts only while playing with a current
        // song, loads the entity on IO, then toggles it through onSurahSelected.
        binding.homeContent.playerSlideView.expandFavorite.setOnClickListener {
            lifecycleScope.launch {
                val isPlaying = playerViewModel.playState.value
                val currentSong = playerViewModel.currentSong.value
                if (isPlaying == true && currentSong != null) {
                    val entity = withContext(Dispatchers.IO) {
                        viewModel.getSurahById(currentSong.songId.toString())
                    }

                    entity?.let {
                        onSurahSelected(it)
                    }
                }
            }
        }
        binding.homeContent.playerSlideView.collapsedRepeat.setOnClickListener {
            repeat()
        }
        binding.homeContent.playerSlideView.expandRepeat.setOnClickListener {
            repeat()
        }
        binding.homeContent.playerSlideView.collapsedShuffle.setOnClickListener {
            shuffle()
        }
        binding.homeContent.playerSlideView.expandShuffle.setOnClickListener {
            shuffle()
        }

        // Player toolbar
        binding.homeContent.playerSlideView.flPlayerToolbarUp.setOnClickListener {
            // The toolbar's up control only collapses the panel; it does not navigate.
            binding.homeContent.mainSlidingUpPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
        binding.homeContent.playerSlideView.playerToolbarShare.setOnClickListener {
            shareApp()
        }
    }

    /**
     * Sets the favorite icon on both panel copies. A non-null isFavorite picks the icon at once;
     * null means the state is unknown here and is read from the database by id.
     */
    private fun setupPlayerControlFavPanel(
        isFavorite: Boolean?,
        entity: SurahEntity?,
        id: String,
    ) {
        if (isFavorite != null) {
            val favoriteIcon =
                if (isFavorite) R.mipmap.img_btn_favorite_pressed else R.mipmap.img_btn_favorite
            binding.homeContent.playerSlideView.collapsedFavorite.setImageResource(favoriteIcon)
            binding.homeContent.playerSlideView.expandFavorite.setImageResource(favoriteIcon)
        } else {
            // Read here, on the main thread: a song from the launch intent is shown before onCreate
            // first reads the view model.
            val surahViewModel = viewModel
            // The lookup runs on Dispatchers.IO, and the icon update resumes on the main thread,
            // where lifecycleScope dispatches. Leaving the activity cancels the job.
            lifecycleScope.launch {
                val newEntity = withContext(Dispatchers.IO) {
                    surahViewModel.getSurahById(id)
                }
                newEntity?.let {
                    // Only favEnabled equal to 1 counts as a favorite; 0 or any other value shows
                    // the plain icon. If no surah matches the id, the icons are left unchanged.
                    val favoriteIcon = if (it.favEnabled == 1) {
                        R.mipmap.img_btn_favorite_pressed
                    } else R.mipmap.img_btn_favorite
                    binding.homeContent.playerSlideView.collapsedFavorite.setImageResource(favoriteIcon)
                    binding.homeContent.playerSlideView.expandFavorite.setImageResource(favoriteIcon)
                }
            }
        }
    }


    /**
     * Slides a confirmation panel in from the right, fills it with the surah's id, title,
     * thumbnail and message, and slides it out two seconds later.
     */
    fun showFavoriteDialog(song: SurahEntity, message: String) {
        val favoritePanel = binding.homeContent.contentMain.dialogfavoritesongadded

        // Animate in the favorite panel
        val animationIn = if (favoritePanel.height == 0) {
            // A panel that has not been laid out has height 0, so it starts half the root view's
            // width to the right. Otherwise it starts one panel width to the right, for example
            // 600 px for a 600 px panel, and slides to 0 over 250 ms.
            TranslateAnimation((favoritePanel.rootView.width / 2).toFloat(), 0f, 0f, 0f)
        } else {
            TranslateAnimation(favoritePanel.width.toFloat(), 0f, 0f, 0f)
        }
        animationIn.duration = 250 // 250 ms
        // With fillAfter false, the view returns to its laid-out position once the animation ends.
        animationIn.fillAfter = false
        favoritePanel.startAnimation(animationIn)
        favoritePanel.visibility = View.VISIBLE

        // The text and thumbnail go into dialogsongadded, a binding separate from the animated
        // dialogfavoritesongadded panel.
        binding.homeContent.contentMain.dialogsongadded.textViewID.text = song.id
        binding.homeContent.contentMain.dialogsongadded.txtSontTitle.text = song.title
        binding.homeContent.contentMain.dialogsongadded.txtDialogMsg.text = message
        binding.homeContent.contentMain.dialogsongadded.imgThumb.setImageResource(
            resources.getIdentifier(
                "${packageName}:mipmap/sura_${song.id}",
                null,
                null
            )
        )

        // Delay and animate out the favorite panel
        favoritePanel.postDelayed({
            // Runs on the main thread 2000 ms after the call. Each call posts its own hide, so a
            // second call within two seconds leaves the earlier hide pending.
            val animationOut = if (favoritePanel.height == 0) {
                TranslateAnimation(0f, (favoritePanel.rootView.width / 2).toFloat(), 0f, 0f)
            } else {
                TranslateAnimation(0f, favoritePanel.width.toFloat(), 0f, 0f)
            }
            animationOut.duration = 500 // 500 ms
            animationOut.fillAfter = false
            favoritePanel.startAnimation(animationOut)
            favoritePanel.visibility = View.GONE
        }, 2000)
    }


    /**
     * An expanded player is collapsed first so the chosen page is visible, then the item is
     * handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (binding.homeContent.mainSlidingUpPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.homeContent.mainSlidingUpPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
        when (item.itemId) {
            R.id.nav_home -> {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                onMessage(SurahFragment.TAG)
                // Home pops back to homeFragment without removing it, returning to the existing
                // instance instead of stacking a new copy.
                navController.popBackStack(R.id.homeFragment, false)
                return true
            }

            R.id.nav_playlist -> {
                // These navigation items fall through to the drawer-closing call below.
                navController.navigate(R.id.playlistFragment)
            }

            R.id.nav_favorites -> {
                navController.navigate(R.id.favoriteFragment)
                onMessage(FavoriteFragment.TAG)
            }

            R.id.nav_about_quran -> {
                navController.navigate(R.id.aboutQuranWebviewFragment)
            }

            R.id.nav_about_sheikh -> {
                navController.navigate(R.id.aboutSheikhWebviewFragment)
            }

            R.id.nav_contact_us -> {
                navController.navigate(R.id.contactUsWebviewFragment)
            }

            R.id.nav_team_mission -> {
                navController.navigate(R.id.aboutTeamMissionWebviewFragment)
            }

            R.id.nav_share -> {
                // Share returns before the closing call, so the drawer stays open. The empty tag
                // hides the navigation through onMessage's else branch.
                shareApp()
                onMessage("")

                return true
            }
        }

        // Reached by each item except home and share, including unmatched ids, which still close
        // the drawer and report the item as handled.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Turns a request from the surah list or the favorite list into a navigation to the playlist
     * that carries the origin tag and surah id. Any other origin is logged and ignored.
     */
    override fun onSurahAction(surah: SurahEntity, from: String) {
        val action = when (from) {
            SurahFragment.TAG -> ActionHomeToPlaylist(SurahFragment.TAG, surah.id)
            FavoriteFragment.TAG -> ActionFavoriteToPlaylist(FavoriteFragment.TAG, surah.id)
            else -> {
                AppLog.warn(TAG, "Invalid action found")
                null
            }
        }

        action?.let {
            navController.navigate(it)
        }
    }

    /**
     * Performs the following operations:
     * - Updates the `currentSong` with the provided `surah`.
     * - Creates a new list of `ASong` objects from the `surahList` and updates `songList`.
     * - Calls `playSong` to start playing the selected song.
     * - Updates the UI by showing the current song with `showSong`.
     *
     * @param surah The `SurahEntity` representing the selected surah.
     * @param surahList The list of all `SurahEntity` objects to be converted and played.
     */
    override fun onSurahList(surah: SurahEntity, surahList: List<SurahEntity>) {
        // Update currentSong with the provided surah and songList with the provided surahList
        currentSong = Song(
            surah.id.toInt(),
            surah.title,
            surah.fileURL,
            null,
            null,
            surah.duration.toLong(),
            3
        )
        // Ids are parsed with toInt, so a non-numeric id throws NumberFormatException. currentSong
        // is a separate Song built from the same surah, not an element of this list.
        songList = surahList.map {
            Song(
                it.id.toInt(),
                it.title,
                it.fileURL,
                null,
                null,
                it.duration.toLong(),
                3
            )
        }

        // Play the song
        songList?.let { playSong(it, currentSong!!) }

        // Update the UI to show the current song
        showSong(currentSong!!)
    }

    /**
     * Back closes the drawer first, then collapses an expanded player, and only when neither is
     * open does it leave the screen.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            if (binding.homeContent.mainSlidingUpPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                binding.homeContent.mainSlidingUpPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Called when the activity is first created.
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down
     * then this Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle).
     * Otherwise, it is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout for this activity
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Create Navigation with Navigation Drawer Panel
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // findFragmentById can find the NavHostFragment only after setContentView has inflated the
        // layout; the cast fails if it is absent.
        navController = navHostFragment.findNavController()

        // Set up AppBarConfiguration with top-level destinations
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.homeFragment,
                R.id.playlistFragment,
                R.id.favoriteFragment,
                R.id.aboutQuranWebviewFragment,
                R.id.aboutSheikhWebviewFragment,
                R.id.aboutTeamMissionWebviewFragment
            ),
            binding.drawerLayout
        )

        // setSupportActionBar must come before the supportActionBar!! calls and
        // setupActionBarWithNavController, which act on the bar it installs. The panel is then set
        // hidden before onCreatePlayer, so a launch intent with a song moves it to collapsed
        // through showSong; the reverse order would hide it again.
        setSupportActionBar(binding.homeContent.toolbar)

        // Initial state of the sliding panel
        binding.homeContent.mainSlidingUpPanel.panelState = SlidingUpPanelLayout.PanelState.HIDDEN

        // Set up the player panel
        onCreatePlayer()

        binding.homeNavView.navView.setNavigationItemSelectedListener(this)

        // Slide events go to SlidingPanelListener, and taps on the faded area go to
        // CollapseOnClickListener; both receive this activity.
        binding.homeContent.mainSlidingUpPanel.addPanelSlideListener(SlidingPanelListener(this@HomeActivity))
        binding.homeContent.mainSlidingUpPanel.setFadeOnClickListener(CollapseOnClickListener(this@HomeActivity))

        // The !! depends on setSupportActionBar having installed the toolbar above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        drawerToggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.homeContent.toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close  // Description strings for TalkBack
        )
        // Registering the toggle as a drawer listener and then calling syncState makes the icon
        // match the drawer's current open state.
        binding.drawerLayout.addDrawerListener(drawerToggle!!)
        drawerToggle!!.isDrawerIndicatorEnabled = true
        drawerToggle!!.syncState()

        // home_content is looked up as a SlidingUpPanelLayout and handed to DrawerListener
        // together with this activity.
        val slidingUpPanelLayout: SlidingUpPanelLayout = findViewById(R.id.home_content)

        // A null tint list shows the drawer icons in their own colors instead of one tint.
        binding.homeNavView.navView.itemIconTintList = null
        // A transparent scrim leaves the content behind an open drawer undarkened.
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT)  // Disable the scrim effect

        // Listen to drawer events together with the sliding panel
        binding.drawerLayout.addDrawerListener(DrawerListener(this@HomeActivity, slidingUpPanelLayout))

        // Both calls link the toolbar to navController. setupWithNavController also receives
        // appBarConfiguration, so only the destinations listed there count as top-level;
        // contactUsWebviewFragment is not in that set and shows an Up arrow.
        setupActionBarWithNavController(navController, binding.drawerLayout)
        binding.homeContent.toolbar.setupWithNavController(navController, appBarConfiguration)

        // Listen to destination changes
        navController.addOnDestinationChangedListener(NavigationListener.INSTANCE)

        // Start listening for surah updates from the database
        viewModel.loadSurahs()
    }

    /**
     * Inflates the menu
     * @param menu The options menu in which items are placed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true makes the inflated menu appear.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Handles new intents sent to the activity.
     * @param intent The new intent that was started for the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        // super.onNewIntent does not replace the activity's stored intent; only the extras of this
        // one are read here.
        super.onNewIntent(intent)
        intent?.extras?.let {
            // The list is read before the song, so playSong receives the list from the same
            // intent. A song that arrives with no list at all is shown but not played.
            if (it.containsKey("SONG_LIST_KEY")) {
                songList = it.getParcelableArrayList("SONG_LIST_KEY")
            }
            if (it.containsKey(ASong::class.java.name)) {
                // The song extra must be a Song; any other Parcelable under this key throws
                // ClassCastException.
                currentSong = it.getParcelable<Parcelable>(ASong::class.java.name) as Song
                currentSong?.let {
                    songList?.let { localSongList ->
                        playSong(localSongList, it)
                    }
                    showSong(it)
                }
            }
        }
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to proceed, true to consume it
     * here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The listener is attached here and removed in onStop, so banner updates happen only while
        // the activity is started.
        connectivityMonitor.addListener(this)
    }

    override fun onStop() {
        super.onStop()
        connectivityMonitor.removeListener(this)

    }

    override fun onStateChanged(state: NetworkMonitor.NetworkState) {
        // Only a Connected state whose isConnected is true hides the banner. Each other state,
        // including Connected with false, shows it.
        val hasInternet = (state as? NetworkMonitor.NetworkState.Connected)?.isConnected == true
        binding.homeContent.tvWarningNoInternet.visibility = if (hasInternet) View.GONE else View.VISIBLE
    }


    /**
     * Shares the app.
     * @param surah The selected surah.
     */
    override fun onSurahShare(surah: SurahEntity) {
        // The surah is not used: the app itself is shared.
        shareApp()
    }

    /**
     * Callback for favorite button click.
     * @param surah The selected surah.
     */
    override fun onSurahSelected(surah: SurahEntity) {

        // Flips favEnabled on the passed entity in place. 1 becomes 0 with the removal message;
        // any other value, such as 0, becomes 1 with the added message.
        val message = when (surah.favEnabled) {
            1 -> {
                surah.favEnabled = 0
                "Surah removed from Favorite"
            }

            else -> {
                surah.favEnabled = 1
                "Surah Added to Favorite"
            }
        }
        // The dialog, the view model and the icon all receive the flipped value. The icon is set
        // from the boolean directly, which skips the database lookup.
        showFavoriteDialog(surah, message)


        viewModel.toggleFavourite(surah.favEnabled, surah.id)
        setupPlayerControlFavPanel((surah.favEnabled == 1), null, surah.id)
    }


    override fun onPairAction(surahId: String, msg: String) {
        // playlistAddCoroutine runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed before it finishes.
        lifecycleScope.launch { playlistAddCoroutine(this@HomeActivity, surahId, msg) }
    }

    /**
     * Callback for fragment message.
     * @param fragmentName The name of the fragment sending the message.
     */
    override fun onMessage(fragmentName: String) {

        // Only the surah, playlist, playlist detail and favorite screens show the navigation. Any
        // other name, including the empty string sent by share, hides it.
        when (fragmentName) {
            SurahFragment.TAG -> setNavigationVisible(true)
            PlaylistFragment.TAG -> setNavigationVisible(true)
            PlaylistDetailFragment.TAG -> setNavigationVisible(true)
            FavoriteFragment.TAG -> setNavigationVisible(true)
            else -> setNavigationVisible(false)
        }
    }

    /** What the cover's swipe detector is taken for. */
    interface SwipeListener

    companion object {
        /**
         * The fully qualified class name, used as the log tag.
         */
        val TAG: String = HomeActivity::class.java.name

        @JvmStatic
        fun getBinding(activity: HomeActivity) = activity.binding
    }
}
