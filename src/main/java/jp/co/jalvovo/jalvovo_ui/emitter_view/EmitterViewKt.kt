package jp.co.jalvovo.jalvovo_ui.emitter_view
