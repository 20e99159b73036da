/*
 * Reports its TAG to the host activity on attach, then builds a web view and loads the url taken
 * from its navigation arguments.
 */
package com.dorlelor.alquran.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.callback.MessageCallback
import app.nav.HiltBaseFragment
import app.nav.WebviewFragmentArgs
import app.player.ui.WebViews

/** Shows the page at its url argument. */
class WebviewFragment : HiltBaseFragment() {
    /**
     * Read lazily from the fragment's arguments, so args.url holds only once arguments are set, as
     * they are by onCreateView.
     */
    private val args by navArgs<WebviewFragmentArgs>()

    /**
     * A host that is not a MessageCallback is skipped by the safe cast and never gets the tag.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? MessageCallback)?.onMessage(TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebViews.inflate(inflater, container, false)
        // Links open inside the page's own view.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(args.url)
        return binding.root
    }

    companion object {
        const val TAG = "WebviewFragment"
    }
}
