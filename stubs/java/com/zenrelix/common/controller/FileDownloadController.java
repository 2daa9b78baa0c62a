/*
 * Stand-in for the platform's file download endpoints (the platform cannot be had): serves the
 * files whose URLs UploaderUtil builds. /api/file/Download serves an exported file from the
 * file store; /api/Common/DownloadModel serves a template shipped under resources/template.
 */
package com.zenrelix.common.controller;

import com.zenrelix.common.util.file.UploadUtil;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.http.ContentDisposition;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RestController
public class FileDownloadController {

    @GetMapping("/api/file/Download")
    public ResponseEntity<Resource> download(@RequestParam String encryption) {
        String name = fileName(encryption);
        return send(name, new FileSystemResource(UploadUtil.storedFile("temporary", name)));
    }

    @GetMapping("/api/Common/DownloadModel")
    public ResponseEntity<Resource> downloadModel(@RequestParam String encryption) {
        String name = fileName(encryption);
        return send(name, new ClassPathResource("template/" + name));
    }

    /**
     * The value is "user#file#Temporary"; the file name is its middle part.
     */
    private static String fileName(String encryption) {
        String value = new String(Base64.getUrlDecoder().decode(encryption), StandardCharsets.UTF_8);
        return value.split("#")[1].replace("/", "").replace("\\", "");
    }

    private static ResponseEntity<Resource> send(String name, Resource resource) {
        if (!resource.exists()) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        return ResponseEntity.ok()
                .header(HttpHeaders.CONTENT_DISPOSITION, ContentDisposition.attachment().filename(name, StandardCharsets.UTF_8).build().toString())
                .contentType(MediaType.APPLICATION_OCTET_STREAM)
                .body(resource);
    }
}
