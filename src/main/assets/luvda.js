// The editor page of RichTextEditor: the RE.* calls that the app sends, and the jsBridge events
// that it expects back (fireAction with ready, input, focus, blur and updateHeight).
var RE = {};

RE.editor = document.getElementById('editor');
RE.range = null;

RE.fire = function(arg) {
    if (window.jsBridge) {
        window.jsBridge.fireEventAction('fireAction', arg);
    }
};

RE.saveRange = function() {
    var selection = window.getSelection();
    if (selection.rangeCount > 0) {
        RE.range = selection.getRangeAt(0);
    }
};

RE.editor.addEventListener('input', function() {
    RE.fire('input');
    RE.fire('updateHeight');
});
RE.editor.addEventListener('focus', function() { RE.fire('focus'); });
RE.editor.addEventListener('blur', function() {
    RE.saveRange();
    RE.fire('blur');
});
RE.editor.addEventListener('keyup', RE.saveRange);
RE.editor.addEventListener('mouseup', RE.saveRange);

RE.exec = function(command, value) {
    document.execCommand(command, false, value);
    RE.fire('input');
};

RE.setHtml = function(html) {
    RE.editor.innerHTML = html;
    RE.fire('updateHeight');
};
RE.getHtml = function() { return RE.editor.innerHTML; };
RE.getText = function() { return RE.editor.innerText; };
RE.clientHeight = function() { return document.body.scrollHeight; };

RE.setPlaceholderText = function(text) { RE.editor.setAttribute('placeholder', text); };
RE.setBaseTextColor = function(color) { RE.editor.style.color = color; };
RE.setBackgroundColor = function(color) { document.body.style.backgroundColor = color; };
RE.setBackgroundImage = function(url) {
    document.body.style.backgroundImage = url.length > 0 ? 'url(' + url + ')' : 'none';
};
RE.setFontSize = function(size) { RE.editor.style.fontSize = size; };
RE.setLineHeight = function(height) { RE.editor.style.lineHeight = height; };
RE.setEditorFontName = function(name) { RE.editor.style.fontFamily = name; };
RE.setCustomFontFamily = function(name, url) {
    var style = document.createElement('style');
    style.textContent = "@font-face { font-family: '" + name + "'; src: url('" + url + "'); }";
    document.head.appendChild(style);
    RE.editor.style.fontFamily = name;
};

// Restores the selection that the editor had before a colour or size picker took the focus.
RE.prepareInsert = function() {
    if (RE.range != null) {
        RE.editor.focus();
        var selection = window.getSelection();
        selection.removeAllRanges();
        selection.addRange(RE.range);
    }
};

RE.setFontName = function(name) { RE.exec('fontName', name); };
RE.setTextColor = function(color) { RE.exec('foreColor', color); };
RE.setTextBackgroundColor = function(color) { RE.exec('hiliteColor', color); };
RE.setTextSize = function(size) { RE.exec('fontSize', size); };
RE.setBold = function() { RE.exec('bold'); };
RE.setItalic = function() { RE.exec('italic'); };
RE.setUnderline = function() { RE.exec('underline'); };
RE.setStrikeThrough = function() { RE.exec('strikeThrough'); };
RE.setJustifyLeft = function() { RE.exec('justifyLeft'); };
RE.setJustifyCenter = function() { RE.exec('justifyCenter'); };
RE.setJustifyRight = function() { RE.exec('justifyRight'); };
RE.removeFormat = function() { RE.exec('removeFormat'); };
RE.undo = function() { RE.exec('undo'); };
RE.redo = function() { RE.exec('redo'); };

RE.rangeSelectionExists = function() {
    var selection = window.getSelection();
    return selection.rangeCount > 0 && !selection.isCollapsed;
};
RE.rangeOrCaretSelectionExists = function() {
    return window.getSelection().rangeCount > 0;
};

RE.fire('ready');
