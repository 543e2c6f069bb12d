/*
 * Shows a two-column staggered grid of items loaded through ServiceApi, and returns the image URL
 * of the tapped item to the caller as the activity result. onCreate sets up the list, sets the
 * sort icon, starts the first load and then wires the sort button. Three actions go through
 * loadScripels: the first load, a pull-to-refresh and a sort toggle. Each load drops the previous
 * subscription and replaces the whole adapter contents. The single disposable field is shared by
 * loading and onDestroy.
 */
package com.jalriza.scripinevent.ui.main.selectimage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.domain.model.SortOrder
import com.jalriza.scripinevent.ui.adapters.ScripelAdapter
import com.jalriza.scripinevent.util.OpenSansTextView
import com.jalriza.scripinevent.util.SpaceItemDecoration
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jude.easyrecyclerview.EasyRecyclerView
import io.reactivex.disposables.Disposable
import timber.log.Timber

class SelectImageActivity : androidx.appcompat.app.AppCompatActivity(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the subscription of the latest load only; it is replaced on every reload and disposed
     * in onDestroy so no callback reaches a destroyed activity.
     */
    private var disposable: Disposable? = null

    /**
     * Starts descending, is flipped by the sort button, and is passed to every load.
     */
    private var listSortOrder: SortOrder = SortOrder.DESCENDING

    private val adapter by lazy {
        ScripelAdapter(this@SelectImageActivity)
    }

    companion object {
        const val EXTRA_SELECTED_URL = "selectedURLStringList"
        fun create(context: Context): Intent = Intent(context, SelectImageActivity::class.java)
    }

    private fun loadScripels() {
        // Cancels a load still in flight, so an older response cannot overwrite the list after a
        // sort toggle or refresh.
        disposable?.dispose()

        disposable = ServiceApi.newInstance(this).getAllScripels(listSortOrder)
            .subscribe(
                {
                    // Clearing before addAll replaces the list instead of appending, so repeated
                    // refreshes do not duplicate items.
                    adapter.clear()
                    adapter.addAll(it.data)
                },
                {
                    // On failure the grid keeps whatever it showed before; the error is only
                    // logged.
                    Timber.e("Handling Error")
                    Timber.d(it)
                }
            )
    }

    private fun onSortClick() {
        // Order matters: flip the order, update the icon to match, then reload with the new order
        // through onRefresh.
        listSortOrder = listSortOrder.toggle()
        setupSortIcon()
        onRefresh()
    }

    private fun setupMenu() {
        findViewById<ImageView>(R.id.sortIv).setOnClickListener {
            onSortClick()
        }
    }

    private fun setupRecyclerView() {
        // The position indexes adapter.allData; the item's imageUrl goes back under
        // EXTRA_SELECTED_URL with RESULT_OK, and finish closes the picker at once.
        adapter.setOnItemClickListener { position ->
            var model: Scripel = adapter.allData.get(position)
            var intent = Intent()
            intent.putExtra(EXTRA_SELECTED_URL, model.imageUrl)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val scripelErv = findViewById<EasyRecyclerView>(R.id.scripelErv)
        scripelErv.layoutManager = staggeredGridLayoutManager
        scripelErv.recyclerView.setItemViewCacheSize(20)
        scripelErv.recyclerView.setDrawingCacheEnabled(true)
        scripelErv.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
        scripelErv.addItemDecoration(
            SpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.dimen_2))
        )
        scripelErv.adapter = adapter
        // The refresh indicator is shown before the first load starts, since onCreate calls
        // loadScripels right after this setup.
        scripelErv.setRefreshing(true)
        scripelErv.setRefreshListener(this)
    }

    private fun setupSortIcon() {
        findViewById<ImageView>(R.id.sortIv).setImageResource(
            if (listSortOrder == SortOrder.ASCENDING) R.drawable.ic_app_arrow_down else R.drawable.ic_app_arrow_up
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_select_image)
        var savedEvent = EventController.getSavedEvent()
        if (savedEvent != null) {
            findViewById<OpenSansTextView>(R.id.headerTv).text = savedEvent!!.name
        }
        Firebase.crashlytics.setCustomKey("fragment", "selectImagefragment started")
        setupRecyclerView()
        setupSortIcon()
        loadScripels()
        setupMenu()
    }

    override fun onDestroy() {
        // Disposing before super ends a pending load so its callbacks do not touch the adapter
        // after destruction.
        disposable?.dispose()
        super.onDestroy()
    }

    override fun onRefresh() {
        loadScripels()
    }
}
