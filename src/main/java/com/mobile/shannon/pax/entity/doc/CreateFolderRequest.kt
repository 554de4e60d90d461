package com.mobile.shannon.pax.entity.doc

class CreateFolderRequest
