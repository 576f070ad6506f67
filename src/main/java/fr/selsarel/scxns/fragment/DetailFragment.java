/*
 * An empty fragment that adds nothing to the support Fragment class.
 */
package fr.selsarel.scxns.fragment;

import android.support.v4.app.Fragment;

public class DetailFragment extends Fragment {
}
