/*
 * Runs a full-text search over every poem id and shows matching excerpts. onCreate starts a
 * loading thread that gathers ids from three sources, the titles and the result adapter. Each
 * search starts a scan thread that waits for the loading thread, checks each poem's plain text,
 * and posts every hit and the final status to the main thread. Only the main thread changes the
 * result list. Input stays disabled while a scan runs, and onStop ends a scan early through the
 * stopped flag.
 */
package fr.selsarel.scxns.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import fr.selsarel.scxns.MainActivity;
import fr.selsarel.scxns.R;
import fr.selsarel.scxns.adapter.SearchResultAdapter;
import fr.selsarel.scxns.model.SearchResult;
import fr.selsarel.scxns.util.JianshangUtil;
import fr.selsarel.scxns.util.PoemUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    private Button searchButton;
    private TextView searchText;
    /**
     * Volatile because the loading thread reads it to see whether the view exists yet to receive
     * the adapter.
     */
    private volatile ListView searchResultsListView;
    private ImageView searchImageView;
    private TextView searchDescription;

    private List<String> allPoemIds;
    private List<String> allPoemTitles;
    /**
     * Written by the loading thread and read on the main thread; it stays null until loading ends.
     */
    private volatile SearchResultAdapter adapter;
    /**
     * Read by the scan loop before each poem; set in onStop and cleared in onResume.
     */
    private volatile boolean stopped;
    private Thread loadingThread;
    /**
     * Handed to the adapter when the adapter is built; changed only on the main thread.
     */
    List<SearchResult> searchResults = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingThread = new Thread() {
            @Override
            public void run() {
                allPoemIds = PoemUtil.getAllPoemIds(getContext());
                // The list returned by getAllPoemIds is extended in place, with the two jianshang
                // id sets appended in this order.
                allPoemIds.addAll(JianshangUtil.getAllJianshangIds(getContext(), "songci_all_ids"));
                allPoemIds.addAll(JianshangUtil.getAllJianshangIds(getContext(), "tangshi_all_ids"));
                allPoemTitles = PoemUtil.getAllPoemTitles(getContext());
                adapter = new SearchResultAdapter(searchResults, getActivity());
                // If onCreateView already ran, it set a null adapter, so the new one is set
                // through post on the main thread; if it has not run yet, onCreateView sets the
                // adapter itself.
                if (searchResultsListView != null) {
                    searchResultsListView.post(new Runnable() {
                        @Override
                        public void run() {
                            searchResultsListView.setAdapter(adapter);
                        }
                    });
                }
            }
        };
        loadingThread.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        searchResultsListView = rootView.findViewById(R.id.search_results);
        searchImageView = rootView.findViewById(R.id.search_image);
        searchDescription = rootView.findViewById(R.id.search_description);

        // The adapter may still be null here while loading runs; the loading thread then sets it
        // later.
        searchResultsListView.setAdapter(adapter);
        searchResultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchResult searchResult = (SearchResult) adapter.getItem(position);
                MainActivity activity = (MainActivity) getActivity();
                activity.showDetail(searchResult.getPoemId(), searchText.getText().toString());
            }
        });

        searchText = rootView.findViewById(R.id.search_text);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    dismissKeyboard(v);
                    search(v.getText().toString());
                }
                return true;
            }
        });

        searchButton = rootView.findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard(searchText);
                search(searchText.getText().toString());
            }
        });

        initViewVisibility();

        return rootView;
    }

    private void dismissKeyboard(TextView textView) {
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    private void initViewVisibility() {
        if (searchResults.isEmpty()) {
            searchResultsListView.setVisibility(View.INVISIBLE);
            searchImageView.setVisibility(View.VISIBLE);
        } else {
            searchResultsListView.setVisibility(View.VISIBLE);
            searchImageView.setVisibility(View.INVISIBLE);
        }
        searchDescription.setVisibility(View.INVISIBLE);
    }

    private void search(String searchText) {
        // An empty query starts nothing and leaves input enabled.
        if (!searchText.isEmpty()) {
            willBeginSearch();
            // Cleared on the main thread before the scan starts, so results from the previous
            // query are dropped; the list is told, once the adapter exists.
            searchResults.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // A search started before loading ends waits for the ids and the adapter.
                    try {
                        loadingThread.join();
                    } catch (InterruptedException e) {
                        // An interrupt while waiting becomes an unchecked exception on the scan
                        // thread.
                        throw new RuntimeException(e);
                    }
                    // The loop stops between poems once stopped is set, and didEndSearch still
                    // runs afterwards to enable input again.
                    for (int i = 0; i < allPoemIds.size() && !stopped; i++) {
                        String poemId = allPoemIds.get(i);
                        // Matching runs on the plain text of the parsed HTML, so tags never match
                        // and the excerpt indices count visible characters.
                        String poemContent = Html.fromHtml(PoemUtil.getPoem(poemId, getContext())).toString();
                        int startIndex = poemContent.indexOf(searchText);
                        if (startIndex > -1) {
                            // excerpt starts up to 10 characters before the match and spans 20 characters beyond its length
                            int offset = 10;
                            int contentStartIndex = startIndex - offset;
                            if (contentStartIndex < 0) {
                                contentStartIndex = 0;
                            }
                            // Example: a 2-character match at 25 gives start 15 and end
                            // 15+2+20=37, so 10 characters on each side. A match at 4 moves the
                            // start to 0 and the end to 22, leaving 16 characters after. The end
                            // is then capped at the text length.
                            int contentEndIndex = contentStartIndex + searchText.length() + offset * 2;
                            if (contentEndIndex > poemContent.length()) {
                                contentEndIndex = poemContent.length();
                            }
                            // Ellipses are added on both sides even when the excerpt reaches the
                            // start or end of the poem.
                            String searchContent = "...";
                            searchContent += poemContent.substring(contentStartIndex, contentEndIndex);
                            searchContent += "...";
                            searchContent = PoemUtil.highlightText(searchContent, searchText);

                            SearchResult searchResult = new SearchResult(
                                    PoemUtil.getTitleByPoemId(poemId, getContext(), allPoemIds, allPoemTitles),
                                    searchContent, poemId
                            );
                            // Each hit is posted to the main thread when it is found, so results
                            // appear while the scan goes on.
                            didFindResult(searchResult);
                        }
                    }
                    // Passes the field itself; the posted size check runs after all earlier posted
                    // adds, because posts on the button's queue run in order.
                    didEndSearch(searchResults);
                }
            };
            thread.start();
        }
    }

    private void willBeginSearch() {
        searchImageView.setVisibility(View.INVISIBLE);
        searchDescription.setVisibility(View.VISIBLE);
        searchDescription.setText("搜索中。。。");
        searchResultsListView.setVisibility(View.INVISIBLE);
        // Input stays disabled until didEndSearch runs, so the button and text box cannot start a
        // second scan while one runs.
        disableInput();
    }

    private void disableInput() {
        searchButton.setEnabled(false);
        searchText.setEnabled(false);
    }

    private void enableInput() {
        searchButton.setEnabled(true);
        searchText.setEnabled(true);
    }

    private void didFindResult(final SearchResult searchResult) {
        // Posting through searchButton hands the work to the main thread, which owns the views and
        // the result list.
        searchButton.post(new Runnable() {
            @Override
            public void run() {
                searchResults.add(searchResult);
                adapter.notifyDataSetChanged();
                searchDescription.setVisibility(View.INVISIBLE);
                searchResultsListView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void didEndSearch(final List<SearchResult> searchResults) {
        searchButton.post(new Runnable() {
            @Override
            public void run() {
                enableInput();
                if (searchResults.size() == 0) {
                    searchDescription.setText("没有结果");
                    searchDescription.setVisibility(View.VISIBLE);
                } else {
                    searchDescription.setVisibility(View.INVISIBLE);
                    searchResultsListView.setVisibility(View.VISIBLE);
                }

                // The toast appears after every scan, whether it found results, found none or was
                // stopped early.
                Toast.makeText(getContext(), "搜索结束", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
