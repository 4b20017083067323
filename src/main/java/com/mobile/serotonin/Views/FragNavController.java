/*
 * Keeps one Stack of fragments per tab, and tags each fragment with its tab and depth. switchTab
 * detaches the current top, then attaches the target tab's top or adds its root. pushFragment adds
 * a fragment above the top, and popTo removes fragments down to a given size and reattaches the
 * new top. Each change is one transaction that execute runs at once. Because the tags are unique,
 * the constructor can rebuild the stacks after a recreation, and currentTab comes back from the
 * Bundle written by onSaveInstanceState. Push and pop do nothing until a tab has been chosen.
 */
package com.mobile.serotonin.Views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * One fragment stack per tab in a single container. Only the top fragment of the current tab is
 * attached; the others stay in the FragmentManager detached, so their state survives a tab switch.
 * Every change is committed and executed at once, so it is done when the call returns.
 */
public class FragNavController {

    /**
     * Bundle key under which onSaveInstanceState stores currentTab and the constructor reads it
     * back.
     */
    private static final String EXTRA_CURRENT_TAB = "FragNavController:currentTab";
    private static final String TAG_PREFIX = "FragNavController:";

    public enum TransactionType {
        PUSH,
        POP
    }

    public interface TransactionListener {
        void onTabTransaction(Fragment fragment, int index);

        void onFragmentTransaction(Fragment fragment, TransactionType transactionType);
    }

    public interface RootFragmentListener {
        Fragment getRootFragment(int index);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final TransactionListener transactionListener;
    private final RootFragmentListener rootFragmentListener;
    private final List<Stack<Fragment>> stacks = new ArrayList<>();
    /**
     * -1 means no tab has been shown yet. pushFragment, popTo and stacksSize check for it.
     */
    private int currentTab = -1;

    private FragNavController(Builder builder) {
        fragmentManager = builder.fragmentManager;
        containerId = builder.containerId;
        transactionListener = builder.transactionListener;
        rootFragmentListener = builder.rootFragmentListener;
        // The tab count fixes how many stacks exist. Every index passed to switchTab must lie in
        // 0..numberOfTabs-1.
        for (int i = 0; i < builder.numberOfTabs; i++) {
            stacks.add(new Stack<Fragment>());
        }

        // After a recreation the FragmentManager has brought the fragments back under their tags,
        // so the stacks are rebuilt from them instead of adding a second set.
        if (builder.savedInstanceState != null) {
            for (int tab = 0; tab < stacks.size(); tab++) {
                Fragment fragment;
                // Looks up depths 0, 1, 2 and so on until a tag is missing, so each stack is
                // rebuilt bottom to top. For example, tags "FragNavController:1:0" and ":1:1" give
                // tab 1 a stack of two. This works because pushes are tagged with the current size
                // and pops remove only from the top, so depths never leave gaps.
                while ((fragment = fragmentManager.findFragmentByTag(tag(tab, stacks.get(tab).size()))) != null) {
                    stacks.get(tab).push(fragment);
                }
            }
            // Stays -1 if no tab was saved.
            currentTab = builder.savedInstanceState.getInt(EXTRA_CURRENT_TAB, -1);
        }
    }

    public static Builder newBuilder(@Nullable Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
        return new Builder(savedInstanceState, fragmentManager, containerId);
    }

    /**
     * Shows the top of the given tab, creating its root on the first visit. Switching to the tab
     * already shown changes nothing.
     */
    public void switchTab(int index) {
        // Without this early return, the shown fragment would be detached and then attached again
        // in the same transaction.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Must run before currentTab changes, because detachCurrent reads it to find the fragment
        // that is leaving.
        detachCurrent(transaction);
        currentTab = index;

        Stack<Fragment> stack = stacks.get(index);
        Fragment fragment;
        if (stack.isEmpty()) {
            fragment = rootFragmentListener.getRootFragment(index);
            // The root is always tagged at depth 0.
            transaction.add(containerId, fragment, tag(index, 0));
            stack.push(fragment);
        } else {
            fragment = stack.peek();
            // The top is still held by the FragmentManager in a detached state, so attach brings
            // it back with its state intact.
            transaction.attach(fragment);
        }
        execute(transaction);

        if (transactionListener != null) {
            transactionListener.onTabTransaction(fragment, index);
        }
    }

    public void pushFragment(Fragment fragment) {
        if (fragment == null || currentTab < 0) {
            return;
        }
        Stack<Fragment> stack = stacks.get(currentTab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        detachCurrent(transaction);
        // The depth is the size before the push. A stack of 2 gives the new fragment depth 2,
        // which matches its index once it is pushed.
        transaction.add(containerId, fragment, tag(currentTab, stack.size()));
        stack.push(fragment);
        execute(transaction);

        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.PUSH);
        }
    }

    /**
     * Removes the top of the current tab and shows the one below. The root is never popped.
     */
    public void popFragment() {
        // A stack of 3 is cut to 2. A stack holding only the root asks for size 0, which popTo
        // refuses.
        popTo(stacksSize() - 1);
    }

    /**
     * Pops the current tab back to its root.
     */
    public void clearStack() {
        // Size 1 keeps the root and removes every fragment above it in one transaction.
        popTo(1);
    }

    public boolean isRootFragment() {
        // Also true when no tab has been chosen, since stacksSize is then 0.
        return stacksSize() <= 1;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_CURRENT_TAB, currentTab);
    }

    private void popTo(int size) {
        Stack<Fragment> stack = currentTab < 0 ? null : stacks.get(currentTab);
        // Does nothing when there is no tab, when the target would drop the root, or when there is
        // nothing above the target size.
        if (stack == null || size < 1 || stack.size() <= size) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        while (stack.size() > size) {
            // The fragments in between were detached and are removed in the same transaction as
            // the attached top, so only the final state is shown.
            transaction.remove(stack.pop());
        }
        Fragment fragment = stack.peek();
        // The new top was detached when the fragment above it was pushed, so it has to be attached
        // again.
        transaction.attach(fragment);
        execute(transaction);

        if (transactionListener != null) {
            transactionListener.onFragmentTransaction(fragment, TransactionType.POP);
        }
    }

    private int stacksSize() {
        return currentTab < 0 ? 0 : stacks.get(currentTab).size();
    }

    private void detachCurrent(FragmentTransaction transaction) {
        if (currentTab >= 0 && !stacks.get(currentTab).isEmpty()) {
            transaction.detach(stacks.get(currentTab).peek());
        }
    }

    private void execute(FragmentTransaction transaction) {
        transaction.commit();
        // Running the commit at once keeps the FragmentManager in step with the stacks before the
        // method returns and before the listener is called.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Tab 2 at depth 0 gives "FragNavController:2:0".
     */
    private static String tag(int tab, int depth) {
        return TAG_PREFIX + tab + ":" + depth;
    }

    public static final class Builder {
        private final Bundle savedInstanceState;
        private final FragmentManager fragmentManager;
        private final int containerId;
        private TransactionListener transactionListener;
        private RootFragmentListener rootFragmentListener;
        private int numberOfTabs;

        private Builder(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId) {
            this.savedInstanceState = savedInstanceState;
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
        }

        public Builder transactionListener(TransactionListener transactionListener) {
            this.transactionListener = transactionListener;
            return this;
        }

        /**
         * This setter also gives the number of tabs, so it has to be called before build, or no
         * stacks are created.
         */
        public Builder rootFragmentListener(RootFragmentListener rootFragmentListener, int numberOfTabs) {
            this.rootFragmentListener = rootFragmentListener;
            this.numberOfTabs = numberOfTabs;
            return this;
        }

        public FragNavController build() {
            return new FragNavController(this);
        }
    }
}
