// Stands in for Android FilePicker's album model (droidninja.filepicker.models.PhotoDirectory),
// which no registry here serves: a folder of the device's gallery (its bucket id; null for all
// photos) and its name.
package droidninja.filepicker.models

class PhotoDirectory(val bucketId: String?, val name: String)
