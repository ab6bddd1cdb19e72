/*
 * Looks up one word in the local cn_fastdict.db dictionary for the app's language and lists each
 * matching entry in a bottom sheet. newInstance puts the word in the arguments under "JSON" and
 * keeps the callbacks in fields. onViewCreated starts a view-lifecycle coroutine that runs the
 * query on the IO dispatcher and turns the rows into WordDetailObject JSON. It then passes that
 * string back on the main thread to setupUI, which parses it and adds one TheoryVocabMeanItemView
 * per row. Closing the sheet by any route calls the dismiss callback before the base dismissal
 * runs.
 */
package com.belmevex.heychina.ui.fragments

import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope

import com.belmevex.heychina.R
import com.belmevex.heychina.data.model.WordDetailObject
import com.belmevex.heychina.databinding.DialogTheoryVocabBsBinding
import com.belmevex.heychina.ui.widgets.TheoryVocabMeanItemView
import com.belmevex.heychina.utils.callback.StringCallback
import com.belmevex.heychina.utils.callback.VoidCallback
import com.belmevex.heychina.utils.helper.AnimationHelper
import com.belmevex.heychina.utils.helper.SharedPreferenceHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BsTheoryVocabFragment : BottomSheetDialogFragment() {
    private var binding: DialogTheoryVocabBsBinding? = null
    private var text: String? = null
    private var speakerListener: StringCallback? = null
    private var dismissListener: VoidCallback? = null
    protected val preferenceHelper: SharedPreferenceHelper by lazy {
        SharedPreferenceHelper(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Without arguments, text stays null, and the lookup later searches for the empty string.
        if (arguments != null) text = requireArguments().getString("JSON", "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTheoryVocabBsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.btnClose.setOnClickListener { v ->
            AnimationHelper.scaleAnimation(v, object : VoidCallback {
                override fun execute() {
                    dismiss()
                }
            }, 0.9f)
        }
        // Path, word and language are read on the main thread before the dispatcher switch, so the
        // IO block gets only plain strings and never touches the fragment.
        val path = requireContext().getDatabasePath("cn_fastdict.db").path
        val word = text.orEmpty()
        val language = preferenceHelper.languageApp
        // The coroutine is bound to the view lifecycle, so it is cancelled if the view is
        // destroyed while the query is still running.
        viewLifecycleOwner.lifecycleScope.launch {
            setupUI(withContext(Dispatchers.IO) { lookUpWord(path, word, language) })
        }
    }

    /**
     * The word's rows in the dictionary that UnzipFastDictWorker unzips, as WordDetailObject JSON;
     * an unknown word gives no rows, and a dictionary that can't be read gives "".
     */
    private fun lookUpWord(path: String, word: String, language: String): String = try {
        SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT m, e, p_e, language FROM dict WHERE e = ? AND language = ?", arrayOf(word, language)).use { c ->
                val rows = ArrayList<WordDetailObject.DataObj.ResultObj>()
                while (c.moveToNext()) rows.add(
                    WordDetailObject.DataObj.ResultObj(c.getString(0), c.getString(1), c.getString(2), c.getString(3))
                )
                // The rows are wrapped with their count and whether any exist; for example, two
                // matches give 2, true and both rows.
                Gson().toJson(WordDetailObject("200", "", WordDetailObject.DataObj(rows.size, rows.isNotEmpty(), rows)))
            }
        }
    } catch (e: SQLiteException) {
        ""
    }

    private fun setupUI(data: String) {
        // Returns early if the fragment was detached before the result arrived, since getString
        // and requireContext below need a host.
        if (context == null || !isAdded) return

        var wordDetailObject: WordDetailObject? = null

        try {
            wordDetailObject = Gson().fromJson(data, WordDetailObject::class.java)
        } catch (e: JsonSyntaxException) {
            // malformed JSON is handled by the null check below
        }

        // Gson gives null for the empty string that an unreadable dictionary returns, so that
        // case, like malformed JSON, shows the error toast and closes the sheet.
        if (wordDetailObject == null) {
            Toast.makeText(context, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            dismiss()
            return
        }

        binding!!.tvTitle.text = text
        // The title is already set, so an unknown word, whose result list is empty, still shows
        // its title with no meaning rows.
        val result = wordDetailObject.data.result ?: return
        if (result.isEmpty()) return
        for (item in result) {
            val meanItem = TheoryVocabMeanItemView(requireContext())
            meanItem.setupData(item)
            binding!!.layoutContent.addView(meanItem)
        }
    }

    companion object {
        fun newInstance(
            text: String,
            speakerListener: StringCallback?,
            dismissListener: VoidCallback?
        ): BsTheoryVocabFragment {
            val bundle = Bundle()
            bundle.putString("JSON", text)
            val fragment = BsTheoryVocabFragment()
            fragment.arguments = bundle
            fragment.setListener(speakerListener, dismissListener)
            return fragment
        }
    }

    private fun setListener(speakerListener: StringCallback?, dismissListener: VoidCallback?) {
        this.speakerListener = speakerListener
        this.dismissListener = dismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.execute()
        super.onDismiss(dialog)
    }
}
