/*
 * Character trie that maps lowercased words to string values. The first character selects a root
 * node in a SparseArray, and each later character follows a singly linked list of sibling edges
 * hanging off the current node. insert creates any missing nodes and stores the value on the node
 * for the last character. find walks the same path and returns that node's value only when every
 * character matched.
 */
package app.spelling;

import android.util.SparseArray;

import java.util.List;

public class WordTrie{

    public static class Candidates {
        int count;
        List items;
    }

    public static class TrieNode {

        String value;
        TrieEdge edges;

        /**
         * Appends the new edge at the end of the sibling list without checking for an existing
         * key; insert calls findEdge first, so keys under one node stay distinct.
         */
        public TrieNode addEdge(char inkey){

            if(edges==null){
                edges = new TrieEdge();
                edges.key = inkey;
                edges.child = new TrieNode();
                return edges.child;
            }
            TrieEdge ptr = edges;
            TrieEdge prev = ptr;
            while(ptr!=null){
                prev = ptr;
                ptr = ptr.sibling;
            }

            TrieNode n = new TrieNode();
            TrieEdge tn = new TrieEdge();
            tn.key = inkey;
            tn.child = n;
            prev.sibling = tn;
            nodeCount++;
            return n;
        }

        /**
         * Searches the sibling list in order, so the cost grows with the number of distinct next
         * characters.
         */
        public TrieNode findEdge(char inkey){
            TrieEdge ptr = edges;
            while(ptr!=null){
                if(ptr.key == inkey)
                    return ptr.child;
                ptr = ptr.sibling;
            }
            return null;
        }
    }

    static int nodeCount = 0;

    private SparseArray roots = new SparseArray();

    /**
     * Null or empty words are ignored; a one-character word stores its value on the root node, and
     * inserting the same word again overwrites the value.
     */
    public void insert(String word, String value){
        if(word==null || word.length()<1)
            return;

        //convert every entry into lowercase before inserting
        word = word.toLowerCase();
        char[] keys = word.toCharArray();
        int offset = 1;

        // The char key is widened to an int for the SparseArray.
        TrieNode temp = (TrieNode) roots.get(keys[0]);
        if(temp == null) {
            temp = new TrieNode();
            roots.put(keys[0], temp);
        }

        while(offset<keys.length){
            TrieNode node = temp.findEdge(keys[offset]);
            if(node==null)
                node = temp.addEdge(keys[offset]);
            temp = node;
            offset++;
        }

        temp.value = value;
    }

    /**
     * Null, empty, and unknown first characters all give null.
     */
    public String find(String word){

        if(word==null)
            return null;

        word = word.toLowerCase();
        char[] keys = word.toCharArray();
        int offset = 1;

        if(keys.length<1)
            return null;

        TrieNode temp = (TrieNode) roots.get(keys[0]);
        if(temp == null)
            return null;

        String value = null;
        while(offset<keys.length){
            // follow the edges as far as they match
            TrieNode node = temp.findEdge(keys[offset]);
            if(node==null)
                break;
            temp = node;
            offset++;
        }

        // only a full match yields a value
        if(word.length()==offset)
            value=temp.value;

        return value;
    }
}
