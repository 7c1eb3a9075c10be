/*
 * Lazy depth-first file walk exposed as an Iterator. hasNext and next drive a small state machine
 * that calls computeNext. computeNext walks the stack of directory states held by
 * FileTree.TreeIterator until it finds the next file. Only a TreeIterator subclass works, since
 * computeNext casts this to one.
 */
package collect;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.Nullable;

import filetree.FileTree;

/**
 * Iterator over files that computes its next element on demand.
 */
public abstract class AbstractFileIterator<T> implements Iterator<T>, markers.IteratorMarker {

    /**
     * 0 means the next element is not yet computed, 1 that currentFile holds it, 2 that the walk
     * is done, and 3 that computeNext started but did not finish, after which hasNext throws.
     */
    public int state;
    public @Nullable File currentFile;

    @Override
    public final boolean hasNext() {
        switch(this.state) {
            case 0:
                return this.computeNext();
            case 1:
                return true;
            case 2:
                return false;
            default:
                throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
        }
    }

    @Override
    public final T next() {
        // A file already found by hasNext is returned and state goes back to 0, so repeated
        // hasNext calls never skip a file.
        if(this.state == 1) {
            this.state = 0;
            return (T) this.currentFile;
        } else if(this.state != 2 && this.computeNext()) {
            this.state = 0;
            return (T) this.currentFile;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean computeNext() {
        // State 3 is set first so that an exception thrown while stepping leaves the iterator
        // marked failed.
        this.state = 3;
        FileTree.TreeIterator thisRef = (FileTree.TreeIterator) this;
        File file;
        while (true) {
            ArrayDeque<FileTree.DirectoryState> stack = thisRef.stateStack;
            FileTree.DirectoryState top = stack.peek();
            if (top == null) {
                file = null;
                break;
            }
            file = top.step();
            if (file == null) {
                // this directory is exhausted, drop it from the stack
                stack.pop();
                continue;
            }
            // Non-directories and a state's own root are yielded; any other directory gets its own
            // state pushed, and the loop continues inside it.
            if (file.equals(top.root) || !file.isDirectory() || stack.size() >= Integer.MAX_VALUE) {
                break;
            }
            // descend into the subdirectory; the recursion is simulated with a stack
            stack.push(thisRef.createState(file));
        }

        if (file != null) {
            thisRef.currentFile = file;
            thisRef.state = 1;
        } else {
            thisRef.state = 2;
        }
        return state == 1;
    }
}
