/*
 * One edge in a sibling chain: a key character, the next sibling edge, and the child node it leads
 * to.
 */
package app.spelling;

public class TrieEdge {
    
    char key;
    TrieEdge sibling;
    WordTrie.TrieNode child;
}
