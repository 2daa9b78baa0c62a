/*
 * Stand-in for the platform's common.util.file.UploadUtil (the platform cannot be had):
 * puts a written file into the local file store, under the given folder and name.
 */
package com.zenrelix.common.util.file;

import com.zenrelix.common.config.ConfigValueUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

@Component
public class UploadUtil {
    private static String storePath;

    @Autowired
    public void setConfigValueUtil(ConfigValueUtil configValueUtil) {
        storePath = configValueUtil.getFileStorePath();
    }

    public static void uploadFile(String fileType, String filePath, String folder, String name) {
        try {
            Path target = storedFile(folder, name);
            Files.createDirectories(target.getParent());
            Files.copy(Paths.get(filePath), target, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Path storedFile(String folder, String name) {
        return Paths.get(storePath, folder, Paths.get(name).getFileName().toString());
    }
}
