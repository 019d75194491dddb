package app.spelling;

public class TrieNode {
    
    char key;
    TrieNode sibling;
    WordTrie.TrieEdge child;
}
