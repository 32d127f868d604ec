/*
 * Describes one downloadable sound by file name and free flag. It derives a display title that
 * goes to the install request and is returned by toString, so adapters that call toString show it.
 */
package app.tempo;

public class SoundItem extends InstallRequest {
  public String fileName;
  public boolean free;
  
  public SoundItem(b.b.k.h activity,
                   String fileName,
                   String moduleName,
                   boolean free,
                   boolean preinstall) {
    super(activity, moduleName, titleFromFileName(fileName), preinstall);
    this.fileName = fileName;
    this.free = free;
  }
  
  // Take off the file extension and make the first letter of every word capital
  private static String titleFromFileName(String fileName) {
    // Drops the last four characters, such as ".wav". Example: "grand_piano.wav" becomes
    // "grand_piano" and then "Grand Piano", because each underscore turns into a space and the
    // next letter is title-cased. A name of four characters or fewer fails here or at letters[0].
    char[] letters = fileName.substring(0, fileName.length() - 4).
        toCharArray();
    
    // Capitalize first letter
    letters[0] = Character.toTitleCase(letters[0]);
    
    for (int i = 1; i < letters.length; i++) {
      if (letters[i - 1] == ' ') {
        letters[i] = Character.toTitleCase(letters[i]);
        continue;
      }
      
      if (letters[i - 1] == '_') {
        letters[i - 1] = ' ';
        letters[i] = Character.toTitleCase(letters[i]);
        continue;
      }
    }
    
    return (new String(letters)).trim();
  }
  
  @Override
  public String toString() {
    return title;
  }
}
