// Stand-in for the platform's MessageTemplateService: only injected by the module, never called.
package com.zenrelix.system.base.service;

import org.springframework.stereotype.Service;

@Service
public class MessageTemplateService {
}
