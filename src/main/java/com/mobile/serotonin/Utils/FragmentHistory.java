package com.mobile.serotonin.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The order in which tabs were visited, newest last. A tab appears at most once: visiting it
 * again moves it to the top.
 */
public class FragmentHistory {

    private final List<Integer> stack = new ArrayList<>();

    public void push(int entry) {
        stack.remove(Integer.valueOf(entry));
        stack.add(entry);
    }

    /**
     * Drops the top (the tab being left) and returns the tab below it, which stays in the history
     * as the new top. Returns 0, the first tab, when nothing is left.
     */
    public int popPrevious() {
        if (!stack.isEmpty()) {
            stack.remove(stack.size() - 1);
        }
        return stack.isEmpty() ? 0 : stack.get(stack.size() - 1);
    }

    public void emptyStack() {
        stack.clear();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public int getStackSize() {
        return stack.size();
    }
}
