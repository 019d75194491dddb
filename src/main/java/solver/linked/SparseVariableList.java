/*
 * Stores one row's coefficients as a singly linked list inside three parallel arrays: slot k holds
 * a variable id, a float value and the slot of the next node, and head points at the first node.
 * Insertions link a new node after the last node whose id is smaller, so a list built through add
 * and put stays in ascending id order. Each insertion or removal also updates the variable's
 * usageInRowCount and calls addToRow or removeFromRow with the owning Row. Variable objects are
 * recovered from ids through system.indexedVariables, so ids must index that array.
 */
package solver.linked;

import java.util.Arrays;

public class SparseVariableList implements Row.VariableList {
    /**
     * Magnitude below which add drops an incoming value or treats a summed coefficient as zero; it
     * is static, so every instance shares it.
     */
    private static float epsilon = 0.001f;
    /**
     * Number of linked nodes; every traversal also stops after this many steps.
     */
    int size = 0;
    private int capacity = 8;
    private SpellingModel cachedVariable = null;
    /**
     * The three arrays are indexed by the same slot number; a slot whose id is -1 was freed by
     * remove and can be reused. All three are replaced together when capacity doubles.
     */
    private int[] variableIds = new int[capacity];
    private int[] nextIndices = new int[capacity];
    private float[] values = new float[capacity];
    /**
     * Slot of the first node, or -1 when the list is empty.
     */
    private int head = -1;
    /**
     * Allocation cursor: while full is false it is the highest slot handed out, so the next new
     * node goes to lastIndex + 1; once full is true it names a candidate slot for reuse, set when
     * an entry is unlinked.
     */
    private int lastIndex = -1;
    private boolean full = false;
    private final Row owner;
    protected final SpellChecker system;

    SparseVariableList(Row variable, SpellChecker cache) {
        owner = variable;
        system = cache;
    }

    /**
     * Walks index nodes from head, so cost grows with index; it returns 0 for a negative index or
     * one at or beyond size.
     */
    @Override
    public float valueAt(int index) {
        int current = head;
        int i = 0;
        while (current != -1 && i < size) {
            if (i == index) {
                return values[current];
            }
            current = nextIndices[current];
            i++;
        }
        return 0;
    }

    /**
     * Unlinks the node for variable and returns its coefficient, or 0 when absent; counts trails
     * one node behind current so the predecessor's next pointer can skip the removed node. The
     * usage count always drops, but removeFromRow is called only when removeFromDefinition is
     * true.
     */
    @Override
    public final float remove(SpellingModel variable, boolean removeFromDefinition) {
        if (cachedVariable == variable) {
            cachedVariable = null;
        }
        int current = head;
        if (current == -1) {
            return 0;
        }
        int i = 0;
        int counts = -1;
        while (current != -1 && i < size) {
            if (variableIds[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[counts] = nextIndices[current];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(owner);
                }
                variable.usageInRowCount--;
                size--;
                // Marking the slot -1 lets a later scan in add or put find it; when the arrays are
                // full, lastIndex points here so the next insertion reuses it directly.
                variableIds[current] = -1;
                if (full) {
                    lastIndex = current;
                }
                return values[current];
            }
            counts = current;
            current = nextIndices[current];
            i++;
        }
        return 0;
    }

    /**
     * Substitutes goal's definition for goal.variable: it reads and removes that variable's
     * coefficient c, then adds each entry of goal.variables scaled by c. Example: this row holds
     * x:2, goal.variable is x and goal.variables holds y:3 and z:-1, so the row gains y:6 and z:-2
     * (merged with any existing y or z) and 2 is returned. If x is absent, c is 0 and every scaled
     * add is dropped by the epsilon test.
     */
    @Override
    public float addRow(Row goal, boolean removeFromDefinition) {
        float value = get(goal.variable);
        remove(goal.variable, removeFromDefinition);
        Row.VariableList referenceRow = goal.variables;
        int ambiguousVariables = referenceRow.size();
        for (int i = 0; i < ambiguousVariables; i++) {
            SpellingModel variable = referenceRow.getVariable(i);
            float sizeA = referenceRow.get(variable);
            add(variable, sizeA * value, removeFromDefinition);
        }
        return value;
    }

    /**
     * Calls removeFromRow for every listed variable, skipping ids that map to null, then resets
     * the list so the next insertion starts at slot 0; the arrays keep their length and old
     * contents.
     */
    @Override
    public final void clear() {
        int current = head;
        int i = 0;
        while (current != -1 && i < size) {
            SpellingModel variable = system.indexedVariables[variableIds[current]];
            if (variable != null) {
                variable.removeFromRow(owner);
            }
            current = nextIndices[current];
            i++;
        }
        head = -1;
        lastIndex = -1;
        full = false;
        size = 0;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean contains(SpellingModel variable) {
        int current = head;
        if (current == -1) {
            return false;
        }
        int i = 0;
        while (current != -1 && i < size) {
            if (variableIds[current] == variable.id) {
                return true;
            }
            current = nextIndices[current];
            i++;
        }
        return false;
    }

    /**
     * Adds value to the variable's coefficient and creates a node in id order if none exists; a
     * sum that lands within epsilon of zero is stored as 0 and its node is unlinked.
     */
    @Override
    public void add(SpellingModel variable, float value, boolean removeFromDefinition) {
        // Values whose magnitude is under epsilon are ignored, so add(v, 0.0005f, ...) changes
        // nothing.
        if (value > -epsilon && value < epsilon) {
            return;
        }
        int current = head;
        // An empty list always places its first node in slot 0.
        if (current == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(owner);
            size++;
            if (!full) {
                lastIndex++;
                if (lastIndex >= variableIds.length) {
                    full = true;
                    lastIndex = variableIds.length - 1;
                }
            }
            return;
        }
        int counts = -1;
        int checks;
        for (checks = 0; current != -1 && checks < size; checks++) {
            int currentVariableId = variableIds[current];
            if (currentVariableId == variable.id) {
                float sum = values[current] + value;
                // Example: an existing 0.5 plus an incoming -0.5004 gives -0.0004, which is
                // snapped to 0, so the entry is removed instead of being kept as a tiny residue.
                if (sum > -epsilon && sum < epsilon) {
                    sum = 0;
                }
                values[current] = sum;
                if (sum == 0) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[counts] = nextIndices[current];
                    }
                    if (removeFromDefinition) {
                        variable.removeFromRow(owner);
                    }
                    if (full) {
                        lastIndex = current;
                    }
                    variable.usageInRowCount--;
                    size--;
                }
                return;
            }
            // counts ends as the last node with a smaller id, which is the insertion point that
            // keeps ascending order; it stays -1 when every listed id is larger, so the new node
            // becomes head.
            if (currentVariableId < variable.id) {
                counts = current;
            }
            current = nextIndices[current];
        }
        int i;
        // Slot choice: while not full, the next unused slot is lastIndex + 1; when full, lastIndex
        // is reused only if it holds a freed slot (id -1), otherwise the value variableIds.length
        // sends control to the scan or growth step.
        if (full) {
            i = variableIds[lastIndex] != -1 ? variableIds.length : lastIndex;
        } else {
            i = lastIndex + 1;
        }
        // With fewer nodes than slots, a linear scan takes the first slot whose id is -1.
        if (i >= variableIds.length && size < variableIds.length) {
            for (checks = 0; checks < variableIds.length; checks++) {
                if (variableIds[checks] == -1) {
                    i = checks;
                    break;
                }
            }
        }
        // If no slot is free, the arrays double, for example from 8 to 16. The new node takes slot
        // 8, the old length, and lastIndex is set to 7 so the increment below moves it onto that
        // slot.
        if (i >= variableIds.length) {
            i = variableIds.length;
            capacity *= 2;
            full = false;
            lastIndex = i - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[i] = variable.id;
        values[i] = value;
        // Splices the node after counts, or pushes it at head when no smaller id was seen.
        if (counts != -1) {
            nextIndices[i] = nextIndices[counts];
            nextIndices[counts] = i;
        } else {
            nextIndices[i] = head;
            head = i;
        }
        variable.usageInRowCount++;
        variable.addToRow(owner);
        size++;
        if (!full) {
            lastIndex++;
        }
        // Once the cursor passes the last slot, setting full switches allocation to reuse mode,
        // and lastIndex is clamped to the final slot.
        if (lastIndex >= variableIds.length) {
            full = true;
            lastIndex = variableIds.length - 1;
        }
    }

    /**
     * Linear search by id; it returns 0 when the variable is absent.
     */
    @Override
    public final float get(SpellingModel variable) {
        int current = head;
        int i = 0;
        while (current != -1 && i < size) {
            if (variableIds[current] == variable.id) {
                return values[current];
            }
            current = nextIndices[current];
            i++;
        }
        return 0;
    }

    /**
     * Sets the coefficient outright instead of adding to it: an existing node is overwritten, and
     * a new one is linked in id order with the same slot rules as add. There is no epsilon test
     * here, so only an exact 0 removes the entry, and that removal always passes
     * removeFromDefinition = true.
     */
    @Override
    public final void put(SpellingModel spellingModel, float value) {
        if (value == 0) {
            remove(spellingModel, true);
            return;
        }
        int current = head;
        if (current == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = spellingModel.id;
            nextIndices[head] = -1;
            spellingModel.usageInRowCount++;
            spellingModel.addToRow(owner);
            size++;
            if (!full) {
                lastIndex++;
                if (lastIndex >= variableIds.length) {
                    full = true;
                    lastIndex = variableIds.length - 1;
                }
            }
            return;
        }
        int counts = 0;
        int index;
        for (index = -1; current != -1 && counts < size; counts++) {
            int currentVariableId = variableIds[current];
            if (currentVariableId == spellingModel.id) {
                values[current] = value;
                return;
            }
            if (currentVariableId < spellingModel.id) {
                index = current;
            }
            current = nextIndices[current];
        }
        int checks;
        if (full) {
            checks = variableIds[lastIndex] != -1 ? variableIds.length : lastIndex;
        } else {
            checks = lastIndex + 1;
        }
        if (checks >= variableIds.length && size < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    checks = i;
                    break;
                }
            }
        }
        if (checks >= variableIds.length) {
            checks = variableIds.length;
            capacity *= 2;
            full = false;
            lastIndex = checks - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[checks] = spellingModel.id;
        values[checks] = value;
        if (index != -1) {
            nextIndices[checks] = nextIndices[index];
            nextIndices[index] = checks;
        } else {
            nextIndices[checks] = head;
            head = checks;
        }
        spellingModel.usageInRowCount++;
        spellingModel.addToRow(owner);
        size++;
        if (!full) {
            lastIndex++;
        }
        // full is also set when every slot holds a node, so the next insertion goes through the
        // reuse, scan or growth path instead of lastIndex + 1.
        if (size >= variableIds.length) {
            full = true;
        }
        if (lastIndex >= variableIds.length) {
            full = true;
            lastIndex = variableIds.length - 1;
        }
    }

    /**
     * Positional lookup like valueAt, which maps the node's id back to its object through
     * system.indexedVariables; it returns null when index is out of range.
     */
    @Override
    public SpellingModel getVariable(int index) {
        int current = head;
        int i = 0;
        while (current != -1 && i < size) {
            if (i == index) {
                return system.indexedVariables[variableIds[current]];
            }
            current = nextIndices[current];
            i++;
        }
        return null;
    }

    /**
     * Scales every coefficient in place with no epsilon cleanup afterwards; dividing by 0 yields
     * infinities or NaN under float rules.
     */
    @Override
    public void divide(float value) {
        int current = head;
        int i = 0;
        while (current != -1 && i < size) {
            values[current] /= value;
            current = nextIndices[current];
            i++;
        }
    }

    @Override
    public void negate() {
        int current = head;
        int i = 0;
        while (current != -1 && i < size) {
            values[current] *= -1;
            current = nextIndices[current];
            i++;
        }
    }

    /**
     * Lists nodes in link order as " -> value : variable"; an empty list gives an empty string.
     */
    @Override
    public String toString() {
        int current = head;
        String result = "";
        int i = 0;
        while (current != -1 && i < size) {
            result += " -> ";
            result += values[current] + " : ";
            result += system.indexedVariables[variableIds[current]];
            current = nextIndices[current];
            i++;
        }
        return result;
    }
}
