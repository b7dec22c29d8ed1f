/*
 * A doubly linked list of game objects in which any node can be used as a handle. An empty list is
 * one node whose value is null. add inserts right after the node it is called on, and del removes
 * a value by moving values between nodes. Unlinked nodes are cleared and stacked in a static pool
 * that add reuses before allocating.
 */
package com.jalrorel.game.majesty;

import java.util.Vector;

public class ListItem {
	private ListItem prev, next;
	private GameObject value;
	private static boolean DEBUG = false;
	/**
	 * Stack of freed nodes; currentElement is the index of its top, or -1 when it is empty.
	 */
	private static Vector poolElement = new Vector();
	private static int currentElement = -1;

	public static void clearPool() {
		currentElement = -1;
		poolElement.removeAllElements();
	}

	private static ListItem pop() {
		if (currentElement < 0) {
			return new ListItem();
		} else {
			ListItem out = (ListItem) poolElement.elementAt(currentElement);
			poolElement.removeElementAt(currentElement);
			--currentElement;
			return out;
		}
	}

	private static void push(ListItem el) {
		poolElement.addElement(el);
		currentElement++;
	}

	/**
	 * An empty node is filled in place; otherwise a new node is linked after this one, so adds on
	 * head A of B then C give A, C, B.
	 */
	public void add(GameObject e) {
		if (value != null) {
			ListItem li = pop();
			li.next = next;
			li.prev = this;
			li.value = e;
			if (next != null) {
				next.prev = li;
			}
			next = li;
		} else {
			value = e;
		}
	}

	/**
	 * With a successor, this node takes its value and recycles it. A tail swaps values with its
	 * predecessor, whose del copies the kept value back and recycles this tail node. A lone node
	 * is just emptied.
	 */
	public void del() {
		if (value != null) {
			if (prev == null && next == null) {
				value = null;
			} else if (next == null && prev != null) {
				GameObject p = prev.value;
				prev.value = value;
				value = p;
				prev.del();
			} else if (next != null) {
				ListItem removed = next;
				value = removed.value;
				ListItem n = removed.next;
				next = n;
				if (n != null) {
					n.prev = this;
				}
				removed.prev = null;
				removed.value = null;
				removed.next = null;
				push(removed);
			}
		}
	}

	public void del(GameObject el) {
		ListItem it = find(el);
		if (it != null) {
			it.del();
		} else {
			if (DEBUG) {
				System.out.println("WARNING: ListItem.del(Object go) - element notFound...type=" + el.type);
			}
		}
	}

	public ListItem find(GameObject e) {
		ListItem li = null;
		if (value != null) {
			if (value == e) {
				return this;
			}
			li = prev;
			if (li != null) {
				while (li != null) {
					if (li.value == e) {
						return li;
					}
					li = li.prev;
				}
			}
			li = next;
			if (li != null) {
				while (li != null) {
					if (li.value == e) {
						return li;
					}
					li = li.next;
				}
			}
		}
		return null;
	}

	public GameObject getValue() {
		return value;
	}

	public void setValue(GameObject e) {
		value = e;
	}

	public ListItem prev() {
		return prev;
	}

	public ListItem next() {
		return next;
	}

	/**
	 * Counts only this node and the nodes after it.
	 */
	public int length() {
		int l = value == null ? 0 : 1;
		ListItem it = this;
		while (true) {
			it = it.next;
			if (it != null) {
				++l;
			} else {
				break;
			}
		}
		return l;
	}

	public ListItem elementAt(int i) {
		ListItem it = this;
		for (int t = 0; t < i; ++t) {
			it = it.next;
			if (it == null) {
				return null;
			}
		}
		return it;
	}

	public void clear() {
		while (value != null) {
			del();
		}
	}

	/**
	 * Returns null when length is 0.
	 */
	public GameObject[] copyToArray() {
		int len = length();
		if (len == 0) {
			return null;
		}
		GameObject[] v = new GameObject[len];
		int i = 0;
		ListItem it = this;
		while (it != null) {
			v[i] = it.value;
			it = it.next;
			++i;
		}
		return v;
	}

	public void copyFromArray(GameObject[] v) {
		ListItem it = this;
		int l = v.length;
		int i = 0;
		while (it != null && i < l) {
			it.value = v[i];
			it = it.next;
			++i;
		}
	}
}
