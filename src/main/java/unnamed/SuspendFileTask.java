/*
 * Runs one of six small blocks of file or settings work as a two-argument suspend lambda, picked
 * by the kind byte fixed at construction. invoke builds a fresh copy through create, which carries
 * owner and both arguments over, and then runs that copy's invokeSuspend with Unit. The blocks
 * import a picked file into the samples folder, hand image sizes to a view model's writer, write a
 * preset into a numbered JSON file, store a long setting, or export a MIDI sequence. Checked
 * exceptions from any block are rethrown as they are, not wrapped.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

// Suspend block for file work run off the main thread; kind selects which block runs.
public final class SuspendFileTask extends SuspendLambda implements SuspendFunction2 {

    /**
     * Selects the block in invoke, create and invokeSuspend; any value other than 0 to 4 takes the
     * default branch, the same as 5.
     */
    public final byte kind;
    /**
     * Not final because kind 4 only learns its owner in create, from the receiver passed to
     * invoke.
     */
    public Object owner; // view model, target directory or block receiver depending on kind
    public final Object secondArg;  // Context, image request, name or settings key depending on kind
    public final Object firstArg; // Uri, payload, value or new name depending on kind

    /**
     * Kind 4 constructor; it leaves owner null, and create fills it in.
     */
    public SuspendFileTask(SettingKey key, Long value, Continuation continuation) {
        // Arity 2 matches the two parameters of invoke.
        super(2, continuation);
        this.kind = 4;
        this.secondArg = key;
        this.firstArg = value;
    }

    public SuspendFileTask(Object owner, Object secondArg, Object firstArg, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = owner;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * The parameters come in the order uri then request, but they are stored as firstArg and
     * secondArg.
     */
    public SuspendFileTask(ViewModel viewModel, Uri uri, ImageRequest request, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.owner = viewModel;
        this.firstArg = uri;
        this.secondArg = request;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Kinds 0, 3 and 5 return the block's own result (a File).
        // Kinds 1, 2 and 4 always return Unit.
        switch (this.kind) {
            case 0:
                // For every kind except 4, the first argument is cast but not used by the block;
                // only the continuation reaches the copy.
                return ((SuspendFileTask) create((CoroutineScope) a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
            case 1:
                ((SuspendFileTask) create((CoroutineScope) a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((SuspendFileTask) create((CoroutineScope) a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                return ((SuspendFileTask) create((CoroutineScope) a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
            case 4:
                ((SuspendFileTask) create((MutableSettings) a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
            // An unknown kind runs like kind 5.
            default:
                return ((SuspendFileTask) create((CoroutineScope) a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new SuspendFileTask((SampleBrowserViewModel) this.owner, (Context) this.secondArg, (Uri) this.firstArg, continuation, (byte) 0);
            case 1:
                return new SuspendFileTask((ImageViewModel) this.owner, (Uri) this.firstArg, (ImageRequest) this.secondArg, continuation, (byte) 1);
            case 2:
                return new SuspendFileTask((PatternViewModel) this.owner, (Uri) this.firstArg, (ImageRequest) this.secondArg, continuation, (byte) 2);
            case 3:
                return new SuspendFileTask((File) this.owner, (String) this.secondArg, (String) this.firstArg, continuation, (byte) 3);
            case 4:
                {
                    // The receiver of the block becomes the owner.
                    SuspendFileTask task = new SuspendFileTask((SettingKey) this.secondArg, (Long) this.firstArg, continuation);
                    // The MutableSettings receiver from invoke becomes owner, which invokeSuspend
                    // then reads.
                    task.owner = value;
                    return task;
                }
            case 5:
            default:
                return new SuspendFileTask((MidiExportController) this.owner, (String) this.secondArg, (MidiSequence) this.firstArg, continuation, (byte) 5);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.kind) {
                case 0:
                    {
                        // Copies the picked file into the imported samples folder; null on failure.
                        ResultKt.throwOnFailure(result);
                        Context context = (Context) this.secondArg;
                        Uri uri = (Uri) this.firstArg;
                        try {
                            String originalName = SampleBrowserViewModel.getDisplayName(context, uri);
                            if (originalName != null) {
                                // getName drops any directory part, so "a/b/kick.wav" becomes
                                // "kick.wav"; empty, "." and ".." cannot name a file inside
                                // importedDir and fall back to the generated name.
                                originalName = new File(originalName).getName();
                                if (originalName.isEmpty() || originalName.equals(".") || originalName.equals("..")) {
                                    originalName = null;
                                }
                            }
                            if (originalName == null) {
                                // Fallback name when the provider gives no usable name, for
                                // example "imported_<millis>.wav".
                                originalName = "imported_" + System.currentTimeMillis() + ".wav";
                            }
                            // A name without a dot gets ".wav", so "kick" becomes "kick.wav",
                            // while "kick.mp3" is kept as it is.
                            String fileName = StringHelper.containsChar(originalName, '.') ? originalName : originalName + ".wav";
                            File importedDir = SampleLibraries.getImportedSamplesDir(context);

                            File destFile = new File(importedDir, fileName);
                            // On a clash, "kick.wav" becomes "kick_<millis>.wav"; the suffixed
                            // name is checked only this once.
                            if (destFile.exists()) {
                                String base = StringHelper.nameWithoutExtension(fileName);
                                String ext = StringHelper.extensionOf(fileName, '.', fileName);
                                destFile = new File(importedDir, base + "_" + System.currentTimeMillis() + "." + ext);
                            }

                            // When the resolver returns null, nothing is copied, yet destFile is
                            // still returned.
                            java.io.InputStream inputStream = context.getContentResolver().openInputStream(uri);
                            if (inputStream != null) {
                                try {
                                    java.io.FileOutputStream fileOutputStream = new java.io.FileOutputStream(destFile);
                                    try {
                                        StreamUtils.copy(inputStream, fileOutputStream);
                                    } catch (Throwable copyError) {
                                        // Closes the output stream with the copy error attached,
                                        // then rethrows so the outer handler also closes the input
                                        // stream.
                                        CloseUtils.closeWithCause(fileOutputStream, copyError);
                                        throw copyError;
                                    }
                                    // On success the output is closed before the input; the catch
                                    // paths close each stream only once.
                                    fileOutputStream.close();
                                } catch (Throwable writeError) {
                                    CloseUtils.closeWithCause(inputStream, writeError);
                                    throw writeError;
                                }
                                inputStream.close();
                            }
                            return destFile;
                        } catch (Exception e) {
                            // Any Exception, including a failed open, copy or close, yields null;
                            // a Throwable that is not an Exception reaches the outer catch
                            // instead.
                            return null;
                        }
                    }
                case 1:
                    {
                        ResultKt.throwOnFailure(result);
                        ImageViewModel viewModel = (ImageViewModel) this.owner;
                        ImageFileWriter imageWriter = viewModel.imageWriter;
                        Uri uri = (Uri) this.firstArg;
                        ImageRequest request = (ImageRequest) this.secondArg;
                        // Passes the picked uri together with the view model's track index,
                        // pattern slot and the requested width and height, boxed as Integer.
                        imageWriter.persistFile(
                            uri,
                            viewModel.trackIndex,
                            viewModel.patternSlot,
                            new Integer(request.width),
                            new Integer(request.height));
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        ResultKt.throwOnFailure(result);
                        PatternViewModel viewModel = (PatternViewModel) this.owner;
                        ImageFileWriter imageWriter = viewModel.imageWriter;
                        Uri uri = (Uri) this.firstArg;
                        ImageRequest request = (ImageRequest) this.secondArg;
                        // Same as kind 1, but it reads from a PatternViewModel.
                        imageWriter.persistFile(
                            uri,
                            viewModel.trackIndex,
                            viewModel.patternSlot,
                            new Integer(request.width),
                            new Integer(request.height));
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        // Writes the preset into the first free numbered file of its type.
                        ResultKt.throwOnFailure(result);
                        List presetTypes = PresetFiles.KNOWN_TYPES;
                        File directory = (File) this.owner;
                        String presetType = (String) this.secondArg;
                        String content = (String) this.firstArg;
                        File file = null;
                        // Only known preset types are accepted; any other type goes to
                        // ArgumentChecks.fail.
                        if (PresetFiles.KNOWN_TYPES.contains(presetType)) {
                            // Goes on if the directory already exists or can be created; otherwise
                            // the loop is skipped and StateChecks.fail is reached.
                            if (directory.isDirectory() || directory.mkdirs()) {
                                int index = 1;
                                while (true) {
                                    int nextIndex = index + 1;
                                    // With type "Drum", index 1 gives "Drum 001.json" and index 12
                                    // gives "Drum 012.json"; past 999 the number just widens, for
                                    // example "Drum 1000.json". Locale.ROOT keeps the digits ASCII
                                    // whatever the device locale.
                                    file = new File(directory,
                                            String.format(Locale.ROOT, "%s %03d.json",
                                            Arrays.copyOf(new Object[]{presetType, Integer.valueOf(index)}, 2)));
                                    // createNewFile claims the name only if it did not exist, so a
                                    // taken index is skipped and the next one is tried; the loop
                                    // ends only by return or exception.
                                    if (file.createNewFile()) {
                                        try {
                                            PresetFiles.write(file, content);
                                            return file;
                                        } catch (Exception e) {
                                            // Removes the claimed file when the write fails, so no
                                            // empty or partial numbered preset remains to take up
                                            // that index, then rethrows.
                                            file.delete();
                                            throw e;
                                        }
                                    }
                                    index = nextIndex;
                                }
                            }
                            // Reached only when the directory is neither present nor creatable.
                            StateChecks.fail("Cannot create preset directory");
                        } else {
                            ArgumentChecks.fail("Failed requirement.");
                        }
                        return file;
                    }
                case 4:
                    {
                        ResultKt.throwOnFailure(result);
                        MutableSettings settings = (MutableSettings) this.owner;
                        SettingKey key = (SettingKey) this.secondArg;
                        Long value = (Long) this.firstArg;
                        // Stores the value under the key in the settings receiver and returns
                        // Unit.
                        settings.put(key, value);
                        return Unit.INSTANCE;
                    }
                case 5:
                default:
                    {
                        ResultKt.throwOnFailure(result);
                        // Asks the controller's file store for a file in "midi_exports" named from
                        // secondArg with the "mid" extension.
                        File exportFile = ((ExportFiles) ((MidiExportController) this.owner).fileStore).createFile("midi_exports", (String) this.secondArg, "mid");
                        // Writes the sequence into that file, which is then returned as the
                        // block's result.
                        MidiWriter.write((MidiSequence) this.firstArg, exportFile);
                        return exportFile;
                    }
            }
        } catch (Throwable e) {
            // Passes every failure on unchanged, checked exceptions included, without wrapping.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
