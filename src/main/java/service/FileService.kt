/*
 * Holds a FileSystemRepository privately and declares no members.
 */
package service

import filesystem.FileSystemRepository

class FileService(
    private val repository: FileSystemRepository
)
