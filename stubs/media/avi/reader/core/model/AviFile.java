// Plain stand-in for the AVI reader library's AviFile (media.avi.reader.core.model), which no
// registry here serves. The app only names the type, in the unused OnAviThumbListener.
package media.avi.reader.core.model;

public class AviFile {
}
