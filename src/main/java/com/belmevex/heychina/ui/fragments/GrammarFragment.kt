/*
 * Shows a list of grammar entries parsed from a JSON string passed in the fragment arguments.
 * newInstance stores the JSON, onSetupView parses it, and a coroutine marks each entry as saved by
 * looking it up in the local database before initUi builds the adapter. Tapping a row's save
 * control goes through grammarCallBack, which flips the saved flag, inserts or deletes the
 * matching local record, updates the bookmark icon and posts a vocabulary-update event. Each
 * record key joins the hanzi, a fixed marker and the app language, so the same entry under another
 * language is a separate record.
 */
package com.belmevex.heychina.ui.fragments

import com.belmevex.heychina.ui.base.BaseFragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.entity_local_db.WordDBLocal
import com.belmevex.heychina.data.response_api.ResponseTheoryGrammar
import com.belmevex.heychina.data.state.EventBusState
import com.belmevex.heychina.databinding.FragmentGrammarBinding
import com.belmevex.heychina.ui.adapters.GrammarAdapter
import com.belmevex.heychina.ui.viewmodels.LocalDbViewModel
import com.belmevex.heychina.utils.callback.GrammarCallBack2
import com.belmevex.heychina.utils.helper.AppHelper
import com.belmevex.heychina.utils.helper.WidgetHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class GrammarFragment : Hilt_GrammarFragment<FragmentGrammarBinding>() {
    /**
     * Set only from the first element of the parsed data and null until then; initUi and the
     * callback dereference it with !!, so they rely on getContentGrammar having filled it.
     */
    private var arrayGrammar: List<ResponseTheoryGrammar.Data.Grammar?>? = null
    private val localViewModel by viewModels<LocalDbViewModel>()

    companion object {
        fun newInstance(json: String): GrammarFragment {
            return GrammarFragment().apply {
                val args = Bundle()
                args.putString("JSON_GRAMMAR", json)
                arguments = args
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentGrammarBinding =
        FragmentGrammarBinding::inflate

    override fun onSetupView() {
        // The flag keeps the JSON from being parsed and the list rebuilt more than once on this
        // instance.
        if(!hasInitializedRootView) {
            hasInitializedRootView = true
            arguments?.getString("JSON_GRAMMAR")?.let {
                getContentGrammar(it)
            }
        }
    }

    override fun onViewRender(_binding: ViewBinding) {
    }

    private fun getContentGrammar(dataGrammar: String){
        var grammar : ResponseTheoryGrammar? = null
        // Malformed JSON is caught and leaves grammar null, so initUi never runs and neither the
        // list nor the no-data view is changed.
        try {
            grammar = Gson().fromJson(dataGrammar, ResponseTheoryGrammar::class.java)
        } catch (e: JsonSyntaxException) {

        }
        grammar?.data?.let {
            // An empty data list skips everything; only the grammars of its first element are
            // shown.
            if(it.isNotEmpty()){
                arrayGrammar = it[0].grammars
                viewLifecycleOwner.lifecycleScope.launch {
                    // Mark each grammar as saved if it already exists in the local database
                    for(item in arrayGrammar!!){
                        // With hanzi X and language value L the key is "X_KEY_THEORY_GRAMMAR_L";
                        // the callback builds the same key, so lookups, inserts and deletes all
                        // match.
                        var realKey = "${item!!.hanzi}_KEY_THEORY_GRAMMAR_${sharedPref.languageApp}"
                        item.type = ResponseTheoryGrammar.Data.Grammar.TYPE.GRAMMAR
                        item.isSave = localViewModel.checkExistGrammar(realKey)
                    }
                    // initUi runs only after every entry has been checked, so the adapter starts
                    // with correct saved flags.
                    withContext(Dispatchers.Main){
                        initUi()
                    }
                }


            }
        }
    }

    private val grammarCallBack = object : GrammarCallBack2 {
        override fun execute(position: Int, viewHolder: GrammarAdapter.MyViewHolder) {
            val grammar = arrayGrammar!![position]
            grammar?.let {
                // Rows with an empty idGrammar are ignored, as are taps while the fragment has no
                // context.
                if (context == null || !it.idGrammar.isNotEmpty()) return
                grammar.isSave = !grammar.isSave

                var realKey = "${it.hanzi}_KEY_THEORY_GRAMMAR_${sharedPref.languageApp}"
                // The flag is flipped first, so false here means the entry was saved before the
                // tap and its record is removed; true stores the entry as JSON under the key.
                if(!grammar.isSave){
                    localViewModel.deleteDataWord(realKey)
                }else{
                    localViewModel.insertData(WordDBLocal(realKey, AppHelper.toJson(it), ""))
                }
                // A saved entry gets the filled icon; an unsaved one gets the night-mode or day
                // variant.
                viewHolder!!.binding.imgSave.setImageResource(
                    if (grammar.isSave) R.drawable.ic_bookmark1 else if (sharedPref.isNightMode) R.drawable.ic_bookmark3 else R.drawable.ic_bookmark
                )
                // Posted after every toggle, whether a record was inserted or deleted.
                EventBus.getDefault().post(EventBusState.VOCABULARY_UPDATE)
            }
        }
    }

    fun initUi(){
        // An empty list or a missing host goes to the else branch, which hides the list and shows
        // the no-data view.
        if(arrayGrammar!!.isNotEmpty() && activity != null && context != null) {
            // Both views stay hidden while the adapter is set; the list appears after the 500 ms
            // delay below.
            WidgetHelper.toInvisible(binding.recycleGrammar)
            WidgetHelper.toInvisible(binding.relaNotdata)
            binding.recycleGrammar.layoutManager =
                LinearLayoutManager(activity)
            val adapter = GrammarAdapter(
                arrayGrammar!!,
                grammarCallBack,
                true,
                requireContext(),
                sharedPref
            )
            binding.recycleGrammar.adapter = adapter
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable {
                // Loading the layout animation needs the activity, so without one the list is only
                // made visible.
                if (activity != null) {
                    WidgetHelper.toVisible(binding.recycleGrammar)
                    binding.recycleGrammar.layoutAnimation =
                        AnimationUtils.loadLayoutAnimation(
                            activity,
                            R.anim.layout_animation_down
                        )
                    binding.recycleGrammar.scheduleLayoutAnimation()
                } else {
                    WidgetHelper.toVisible(binding.recycleGrammar)
                }
            }, 500)
        } else {
            WidgetHelper.toGone(binding.recycleGrammar)
            WidgetHelper.toVisible(binding.relaNotdata)
        }
    }
}
