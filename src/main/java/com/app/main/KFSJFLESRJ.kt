package com.app.main

typealias KFSJFLESRJ = MainApplication
