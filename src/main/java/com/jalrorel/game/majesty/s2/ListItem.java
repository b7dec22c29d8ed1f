/*
 * Doubly linked list of GameObject values in which any node can be used as a handle; a node whose
 * value is null counts as empty. add links new values right after the receiving node. Unlinked
 * nodes go to a static pool shared by all lists and are handed out again by add. Length, indexing
 * and array copying walk forward only, while find also looks backward.
 */
package com.jalrorel.game.majesty.s2;

import java.util.Vector;

public class ListItem {

    private static boolean DEBUG = false;
    private static Vector poolElement = new Vector(); 	// ListItem objects for reuse
    /**
     * Index of the last pooled node, kept equal to the pool size minus one; -1 means the pool is
     * empty.
     */
    private static int currentElement = -1;
    private ListItem next, prev;
    private GameObject value;

    /**
     * Drops the pooled nodes; nodes still linked in lists are unaffected.
     */
    public static void clearPool() {
        currentElement = -1;
        poolElement.removeAllElements();
    }

    /**
     * Takes the most recently pooled node, or makes a new one when the pool is empty.
     */
    private static ListItem pop() {
        ListItem item;
        if (currentElement < 0) {
            item = new ListItem();
        } else {
            item = (ListItem) poolElement.elementAt(currentElement);
            poolElement.removeElementAt(currentElement);
            currentElement--;
        }
        return item;
    }

    private static void push(ListItem item) {
        poolElement.addElement(item);
        currentElement++;
    }

    /**
     * Fills an empty node in place; otherwise val goes directly after this node, so adding A, B
     * and C to one head gives A, C, B.
     */
    public void add(GameObject val) {
        ListItem item;
        if (value != null) {
            item = pop();
            item.next = next;
            item.prev = this;
            item.value = val;
            if (next != null) {
                next.prev = item;
            }
            next = item;
        } else {
            value = val;
        }
    }

    /**
     * With a successor, this node takes over the successor's value and link, and the successor is
     * recycled. At a tail, the values are swapped with prev, and prev.del() then recycles this
     * node itself. A lone node just has its value nulled.
     */
    public void del() {
        if (value != null) {
            if (prev == null && next == null) {
                value = null;
            } else if (next == null && prev != null) {
                final GameObject val = prev.value;
                prev.value = value;
                value = val;
                prev.del();
            } else if (next != null) {
                final ListItem nextItem = next;
                value = next.value;
                next = next.next;
                if (next != null) {
                    next.prev = this;
                }
                nextItem.prev = null;
                nextItem.value = null;
                nextItem.next = null;
                push(nextItem);
            }
        }
    }

    public void del(GameObject go) {
        final ListItem lst = find(go);
        if (lst != null) {
            lst.del();
        } else if (DEBUG) {
            System.out.println("WARNING: ListItem.del(Object go) - element notFound...type=" + (int) go.type);
        }
    }

    /**
     * Compares by identity: first this node, then backward, then forward. An empty receiving node
     * returns null.
     */
    public ListItem find(final GameObject go) {
        ListItem lst;
        if (value != null) {
            if (value == go) {
                return this;
            }
            if (prev != null) {
                for (lst = prev; lst != null; lst = lst.prev) {
                    if (lst.value == go) {
                        return lst;
                    }
                }
            }
            if (next != null) {
                for (lst = next; lst != null; lst = lst.next) {
                    if (lst.value == go) {
                        return lst;
                    }
                }
            }
        }
        return null;
    }

    public GameObject getValue() {
        return value;
    }

    public void setValue(final GameObject obj) {
        value = obj;
    }

    public ListItem prev() {
        return prev;
    }

    public ListItem next() {
        return next;
    }

    /**
     * Counts this node only if it holds a value, plus every later node; earlier nodes are not
     * counted.
     */
    public int length() {
        int length;
        ListItem item;
        if (value == null) {
            length = 0;
        } else {
            length = 1;
        }
        item = this;
        while (item.next != null) {
            item = item.next;
            length++;
        }
        return length;
    }

    /**
     * Returns this node for n <= 0 and null past the end.
     */
    public ListItem elementAt(final int n) {
        ListItem lst = this;
        int i = 0;
        while (i < n) {
            lst = lst.next;
            if (lst == null) {
                return null;
            }
            i++;
        }
        return lst;
    }

    /**
     * Called on the first node, each del pulls the next value forward until the lone head is
     * emptied.
     */
    public void clear() {
        while (value != null) {
            del();
        }
    }

    /**
     * Returns null when length is 0.
     */
    public GameObject[] copyToArray() {
        final int len = length();
        if (len != 0) {
            final GameObject[] goRet = new GameObject[len];
            ListItem lst = this;
            int i = 0;
            while (lst != null) {
                goRet[i++] = lst.value;
                lst = lst.next;
            }
            return goRet;
        }
        return null;
    }

    /**
     * Overwrites values in place from this node, stopping at whichever ends first, the list or the
     * array; no node is added or removed.
     */
    public void copyFromArray(final GameObject[] goArray) {
        final int len = goArray.length;
        ListItem lst = this;
        int i = 0;
        while ((lst != null) && (i < len)) {
            lst.value = goArray[i];
            lst = lst.next;
            i++;
        }
    }
}
