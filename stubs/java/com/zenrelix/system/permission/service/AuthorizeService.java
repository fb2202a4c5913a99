// Stand-in for the platform's AuthorizeService: only injected by the module, never called.
package com.zenrelix.system.permission.service;

import org.springframework.stereotype.Service;

@Service
public class AuthorizeService {
}
