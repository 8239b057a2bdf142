/*
 * Shows the keys saved in the local SQLite table as a list and lets the user delete them all. The
 * adapter is built over historyList itself, so the fragment changes that one list in place and
 * then calls notifyDataSetChanged. onResume fills it from the table each time the page is shown,
 * and the clear button empties both the table and the list. Each read or delete opens its own
 * database through TaskDbHelper and closes it before returning.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.free.openconnect.anyconnect.vpn.key.databinding.FragmentHistoryBinding

class HistoryFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = HistoryFragment()
    }

    /**
     * Set in onCreateView and first used in onViewCreated; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHistoryBinding
    private val historyList = ArrayList<HistoryItemModel>()
    /**
     * Holds a reference to historyList, so replacing that list with a new object would leave the
     * adapter showing the old one.
     */
    private val historyAdapter = HistoryAdapter(historyList)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.historyList.layoutManager = LinearLayoutManager(requireContext())
        binding.historyList.adapter = historyAdapter

        binding.hisClearAll.setOnClickListener {
            val db = TaskDbHelper(requireContext()).writableDatabase
            // A null where clause deletes every row; the in-memory list is cleared afterwards so
            // the screen matches the empty table.
            db.delete(TaskContract.TaskEntry.TABLE, null, null)
            db.close()
            historyList.clear()
            historyAdapter.notifyDataSetChanged()
        }
    }

    // Reloaded each time the page is shown, so a key just got on the New key page appears
    override fun onResume() {
        super.onResume()
        // Clearing before addAll keeps repeated resumes from showing each row twice.
        historyList.clear()
        historyList.addAll(readHistory())
        historyAdapter.notifyDataSetChanged()
    }

    // Rows in insertion order, so the newest key is last
    private fun readHistory(): List<HistoryItemModel> {
        val rows = ArrayList<HistoryItemModel>()
        val db = TaskDbHelper(requireContext()).readableDatabase
        // The projection order fixes the getString indexes below: 0 is the id, then time, server,
        // user and password. Ordering by "rowid" sorts ascending, and an empty table gives an
        // empty list.
        val cursor = db.query(
            TaskContract.TaskEntry.TABLE,
            arrayOf(
                TaskContract.TaskEntry.COL_ID_TEXT,
                TaskContract.TaskEntry.COL_TIME_TEXT,
                TaskContract.TaskEntry.COL_SERVER_TEXT,
                TaskContract.TaskEntry.COL_USER_TEXT,
                TaskContract.TaskEntry.COL_PASS_TEXT
            ),
            null, null, null, null, "rowid"
        )
        while (cursor.moveToNext()) {
            rows.add(
                HistoryItemModel(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4)
                )
            )
        }
        // The cursor is closed before the database it reads from.
        cursor.close()
        db.close()
        return rows
    }
}
